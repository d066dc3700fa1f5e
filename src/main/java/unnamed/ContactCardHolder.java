/*
 * View holder for a contact card item. ContactCardMessageView.bindViews fills the avatar, name and
 * description fields, and they stay null until it runs.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ContactCardHolder extends MessageViewHolder {
    final ContactCardMessageView messageView;
    public ImageView avatar;
    public TextView nameText;
    public TextView descriptionText;

    ContactCardHolder(ContactCardMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
