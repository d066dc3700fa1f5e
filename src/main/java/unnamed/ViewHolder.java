/*
 * Holds the views of one row of MicUserListAdapter (avatar, mic status, name, title, badge and
 * status icons, and a divider) together with a reference to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.MicStatusView;

public class ViewHolder {
    final MicUserListAdapter adapter;
    public View contentView;
    public RoundedImageView avatar;
    public MicStatusView micStatus;
    public TextView nameText;
    public TextView titleText;
    public ImageView badgeIcon;
    public ImageView statusIcon;
    public View divider;

    public ViewHolder(MicUserListAdapter adapter) {
        this.adapter = adapter;
    }
}
