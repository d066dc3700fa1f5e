/*
 * Caches the views of one member row so ContactListAdapter2 looks them up only once per inflated
 * view. The adapter fills the fields right after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.MicStatusView;

class ContactViewHolder3 {
    final ContactListAdapter2 owner;
    TextView nameText;
    RoundedImageView avatarView;
    View dividerView;
    TextView statusText;
    MicStatusView micStatusView;
    ImageView roleIcon;

    ContactViewHolder3(ContactListAdapter2 owner)
    {
        this.owner = owner;
    }
}
