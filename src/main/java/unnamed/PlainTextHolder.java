/*
 * View holder for plain text share items: the main message text, its clickable container and a
 * secondary text, all set by PlainTextMessageView.bindViews.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class PlainTextHolder extends MessageViewHolder {
    final PlainTextMessageView messageView;
    public TextView messageText;
    public LinearLayout container;
    public TextView secondaryText;

    PlainTextHolder(PlainTextMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
