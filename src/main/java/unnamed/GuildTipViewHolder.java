/*
 * Views for the tip row, filled by GuildTipItem.bindViews and set on each refresh; badgeView is
 * always hidden.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GuildTipViewHolder extends MessageViewHolder {

    public ImageView avatarView;
    public TextView titleText;
    public TextView tipText;
    public ImageView badgeView;

    final GuildTipItem owner;

    GuildTipViewHolder(GuildTipItem item) {
        super(item);
        owner = item;
    }
}
