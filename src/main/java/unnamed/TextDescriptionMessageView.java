/*
 * Shows a text message, with expressions turned into styled spans, through a TextSpanManager whose
 * provider is the ChatExtensionRegistry instance. The styled text is stored on the message as a
 * StyledMessageExtra under the key TextMessageDescription, so later refreshes of the same message
 * object skip the expression parsing. A long press on the text or on the whole item opens the
 * message menu.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.util.ExpressionUtil;

public class TextDescriptionMessageView extends BaseMessageItem {
    private static final String TAG = TextDescriptionMessageView.class.getSimpleName();

    public TextDescriptionMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new TextDescriptionHolder(this);
    }

    @Override
    protected int getLayoutId() {
        return outgoing ? R.layout.chat_message_item_text_description_right : R.layout.chat_message_item_text_description;
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        bindDescription();
        // The root gets a new long-click listener on every refresh, while the text view's listener
        // is set once in bindViews.
        this.rootView.setOnLongClickListener(newLongClickListener());
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        TextDescriptionHolder holder = (TextDescriptionHolder) this.viewHolder;
        TextView textView = (TextView) this.rootView.findViewById(R.id.text_description);
        // The span manager is created once per bindViews and then reused by every bindDescription
        // call.
        holder.spanManager = new TextSpanManager(textView);
        holder.spanManager.setProvider(ChatExtensionRegistry.getInstance());
        holder.spanManager.addFlag(4);
        // The text view gets its own long-click listener as well as the root, so a long press on
        // the text also opens the menu.
        textView.setOnLongClickListener(newLongClickListener());
    }

    private View.OnLongClickListener newLongClickListener() {
        return new TextDescriptionLongClickListener(this);
    }

    protected void inflateItemView(View anchor) {
        // The cast requires the item's context to be a FragmentActivity.
        ChatMessageMenu.create((FragmentActivity) this.context, this.message).show(((FragmentActivity)this.context).getSupportFragmentManager(), null);
    }

    private void bindDescription() {
        TextDescriptionHolder holder = (TextDescriptionHolder) this.viewHolder;
        // The cached extra is read first; a stored non-null styledText is used as is and skips
        // parsing.
        StyledMessageExtra styledExt = (StyledMessageExtra) this.message.getExtraByKey("TextMessageDescription");
        SpannableString styledText = styledExt != null ? styledExt.styledText : null;
        if (styledText == null) {
            String text = this.message.content;
            // Empty content leaves styledText null, which the span manager receives as is, and
            // nothing is cached.
            if (!TextUtils.isEmpty(text)) {
                try {
                    styledText = ExpressionUtil.getExpressionFaceLargeTextSize(this.context, text, R.dimen.expression_small_face_size);
                    // The extra is created and stored only on the first parse and then filled. A
                    // parse failure caches nothing and shows an empty string, so the next refresh
                    // tries again.
                    if (styledExt == null) {
                        styledExt = new StyledMessageExtra();
                        this.message.putExtra("TextMessageDescription", styledExt);
                    }
                    styledExt.styledText = styledText;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    styledText = new SpannableString("");
                }
            }
        }
        holder.spanManager.setText(styledText);
    }
}
