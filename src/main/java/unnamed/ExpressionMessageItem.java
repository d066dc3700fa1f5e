/*
 * Renders a chat message whose text is turned into expression faces, using a left or right layout
 * depending on who sent it. Binding finds the text view, converts the content into a spannable at
 * the large face size, and adds a long press that opens a two-choice dialog. One choice copies the
 * text and the other deletes the message.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.util.ExpressionUtil;

/**
 * An item view for expression messages.
 */
public class ExpressionMessageItem extends ChatItemBase {

    private static final String logTag = ExpressionMessageItem.class.getSimpleName();

    public ExpressionMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag,
            ChatSession type) {
        super(context, msgInfo, contentView, onlyFlag, type);
    }

    @Override
    public void onLongPress(final View v) {
        // CopyTextListener and DeleteMessageListener back the two choices; the pressed view
        // anchors the dialog and gives the delete result a context.
        SimpleDialog dialog = PopupFactory2.createTwoChoiceDialog(context, new CopyTextListener(this),
                new DeleteMessageListener(this, v));
        dialog.prepare();
        dialog.showAt(v);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        ((ExpressionMessageHolder) holder).textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongPress(v);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((ExpressionMessageHolder) holder).textView = (TextView) view.findViewById(R.id.chatting_content_expression_tv);
    }


    @Override
    protected void bindData() {
        super.bindData();
        refreshText();
    }

    protected void refreshText() {
        String content = message.content;
        SpannableString spannable = null;
        // Null or empty content leaves the spannable null, which clears the text view; a
        // conversion error is logged and an empty string is shown instead.
        if (!TextUtils.isEmpty(content)) {
            try {
                spannable = ExpressionUtil.getExpressionFaceLargeTextSize(context, content, R.dimen.expression_face_size_large);
            } catch (Exception e) {
                Log.e(logTag, e.getMessage());
                spannable = new SpannableString("");
            }
        }

        ((ExpressionMessageHolder) holder).textView.setText(spannable);
    }


    @Override
    protected int getLayoutId() {
        return isSelf ? R.layout.chatting_content_expression_item_right : R.layout.chatting_content_expression_item_left;
    }

    protected ExpressionMessageHolder newHolder() {
        return new ExpressionMessageHolder();
    }
    
    /**
     * The holder comes from newHolder, so subclasses get an ExpressionMessageHolder, which every
     * cast in this class expects.
     */
    @Override
    protected MessageViewHolder2 createHolder() {
		return newHolder();
	}
}
