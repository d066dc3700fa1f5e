/*
 * Renders a tip entry that always shows the same localized tip summary and ignores the message
 * content; its holder keeps both the text view and its enclosing layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TipMessageItem extends ChatItemBase {

    public TipMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
        super(context, msgInfo, contentView, onlyFlag, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chatting_content_tip_item;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((TipMessageHolder) holder).textView = (TextView) view.findViewById(R.id.chatting_content_tip_tv);
        ((TipMessageHolder) holder).layout = view.findViewById(R.id.chatting_content_tip_layout);
    }

    /**
     * The text comes from a string resource on every bind, so nothing in the message changes what
     * is shown.
     */
    @Override
    protected void bindData() {
        super.bindData();
        ((TipMessageHolder) holder).textView.setText(context.getString(R.string.summary_content_tip_msg));
    }

    protected TipMessageHolder newHolder() {
        return new TipMessageHolder();
    }
    
    /**
     * This must yield a TipMessageHolder because both bindViews and bindData cast to it.
     */
    @Override
    protected MessageViewHolder2 createHolder() {
		return newHolder();
	}
}
