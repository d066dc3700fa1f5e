/*
 * Displays the message content as it is on a title line, using one layout for both sides and a
 * TitleMessageHolder for its text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TitleMessageItem extends ChatItemBase {

	public TitleMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
		super(context, msgInfo, contentView, onlyFlag, type);

	}

	@Override
	protected void bindViews() {
		super.bindViews();
		((TitleMessageHolder) holder).textView = (TextView) view.findViewById(R.id.chatting_content_title_content);
	}

	@Override
	protected void bindData() {
		super.bindData();
		bindText();
	}

	/**
	 * Null content leaves the text view empty; the holder must already have its text view bound by
	 * bindViews.
	 */
	private void bindText() {
		String content = message.content;
		((TitleMessageHolder) holder).textView.setText(content);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chatting_content_title_item;
	}

	protected TitleMessageHolder newHolder() {
		return new TitleMessageHolder();
	}
	
	@Override
	protected MessageViewHolder2 createHolder() {
		return newHolder();
	}
}
