/*
 * Caches the five child views of one contact row, so ContactListAdapter.getView looks them up only
 * once per inflated view; the adapter reference is stored but not read here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class ContactViewHolder2 {
    RoundedImageView avatarView;
    TextView messageView;
    final ContactListAdapter owner;
    TextView nameView;
    TextView timeView;
    ImageView voiceIcon;

    ContactViewHolder2(ContactListAdapter owner) {
        this.owner = owner;
    }
}
