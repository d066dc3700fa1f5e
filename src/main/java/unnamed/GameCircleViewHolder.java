/*
 * View holder bound to a NoDisturbAccountMessage item. It keeps public references to that item's
 * name, description, count, avatar, icon, badge, arrow, flag, divider and container views so they
 * can be reached without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GameCircleViewHolder extends MessageViewHolder {

    public TextView nameView;
    public TextView descView;
    public TextView countView;
    public ImageView avatarView;
    public View containerView;
    public View dividerView;
    public ImageView iconView;
    public TextView badgeTextView;
    public ImageView arrowView;
    public ImageView flagView;

    final NoDisturbAccountMessage host;

    public GameCircleViewHolder(NoDisturbAccountMessage host) {
        super(host);
        this.host = host;
    }
}
