/*
 * Shows a chat message as text whose expression codes become large expression faces. parseMessage
 * works out a width cap. bindViews wraps the bubble's text view in a TextSpanManager and
 * configures it. refreshView applies the width cap, renders the expression text into the bubble,
 * and sets a long-click listener that opens the chat message menu. refreshView reads
 * holder.bubbleHolder, so bindViews must have run on the same holder first.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.plugin.util.ExpressionUtil;

public class ExpressionItem extends BaseMessageItem {

    /**
     * Tag for log output, taken from the simple class name.
     */
    private static final String logTag = ExpressionItem.class.getSimpleName();

    int maxTextWidth;

    public ExpressionItem(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();

        // The widest the bubble text may be, in pixels: display width minus the horizontal content
        // padding. For example, a 1080 px display with 48 px of padding gives 1032.
        maxTextWidth = ScreenUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.chat_message_content_padding_horizontal);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // The cast holds because createViewHolder always returns an ExpressionHolder.
        ExpressionHolder holder = (ExpressionHolder)viewHolder;
        TextView textView = (TextView)rootView.findViewById(R.id.text);
        holder.bubbleHolder = new TextSpanManager(textView);

        // Configuration runs right after the manager is created, so its provider and flag are in
        // place before any text is set.
        configureBubble(holder.bubbleHolder);
    }

    /**
     * Subclasses can override this hook to configure the span manager differently. bindViews calls
     * it once per created manager.
     */
    protected void configureBubble(TextSpanManager holder) {
        holder.setProvider(ChatExtensionRegistry.getInstance());
        holder.addFlag(4);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        ExpressionHolder holder = (ExpressionHolder)viewHolder;
        // The width cap from parseMessage is applied again on every refresh, before the text is
        // bound.
        holder.bubbleHolder.getTextView().setMaxWidth(maxTextWidth);
        bindExpression();

        // A new listener is set on each refresh. It routes long presses to inflateItemView.
        holder.bubbleHolder.getTextView().setOnLongClickListener(createLongClickListener());
    }

    private View.OnLongClickListener createLongClickListener() {
        return new ExpressionLongClickListener(this);
    }

    /**
     * Despite its name, this method shows the chat message menu dialog for this message. The
     * context is cast to FragmentActivity, so the item must live in one or the cast throws.
     */
    protected void inflateItemView(View view) {
        ChatMessageMenu.create((FragmentActivity)context, message)
            .show(((FragmentActivity)context).getSupportFragmentManager(), null);
    }

    @Override
    protected int getLayoutId() {
        // Outgoing messages use their own layout; all others use the default expression layout.
        return outgoing ? R.layout.dlg_chat_message_expression_outgoing : R.layout.dlg_chat_message_expression;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new ExpressionHolder(this);
    }

    /**
     * Converts the message content into a spanned string with large expression faces and hands it
     * to the bubble.
     */
    protected void bindExpression() {
        SpannableString spannedString = null;
        if (spannedString == null) {
            String msg = message.content;
            // When the content is null or empty, spannedString stays null and null is what reaches
            // setText.
            if (!TextUtils.isEmpty(msg)) {
                try {
                    // Any exception from the conversion is caught. The error is logged and the
                    // text falls back to an empty SpannableString, so the bubble is cleared rather
                    // than the exception escaping.
                    spannedString = ExpressionUtil.getExpressionFaceLargeTextSize(context, msg, R.dimen.expression_face_size_large);
                } catch (Exception e) {
                    Log.e(logTag, e.getMessage());
                    spannedString = new SpannableString("");
                }
            }
        }
        ExpressionHolder holder = (ExpressionHolder)viewHolder;
        holder.bubbleHolder.setText(spannedString);
    }
}
