/*
 * View holder for blocked-status items; StatusMessageView.bindViews sets the icon and text views,
 * and only the text is written afterwards.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StatusHolder extends MessageViewHolder {
    final StatusMessageView messageView;
    public ImageView statusIcon;
    public TextView statusText;

    StatusHolder(StatusMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
