/*
 * Click listener set on the notice item's root view; its handler takes no action.
 */
package unnamed;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
    final NoticeMessageView messageView;

    NoticeClickListener(NoticeMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
    }
}
