/*
 * View holder for notice items; NoticeMessageView.bindViews looks up noticeText before refreshView
 * fills it.
 */
package unnamed;

import android.widget.TextView;

class NoticeHolder extends MessageViewHolder {
    final NoticeMessageView messageView;
    public TextView noticeText;

    NoticeHolder(NoticeMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
