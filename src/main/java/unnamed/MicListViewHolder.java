/*
 * Looks up a mic slot row's avatar, mic-state icon and mute icon once, when MicListAdapter
 * inflates the row, and is stored as the row's tag so reused rows skip the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class MicListViewHolder {
    final MicListAdapter adapter;
    RoundedImageView avatar;
    ImageView micIcon;
    ImageView muteIcon;

    public MicListViewHolder(MicListAdapter adapter, View view) {
        this.adapter = adapter;
        this.avatar = (RoundedImageView)view.findViewById(R.id.channel_admin_avatar);
        this.micIcon = (ImageView)view.findViewById(R.id.channel_admin_status_img);
        this.muteIcon = (ImageView)view.findViewById(R.id.channel_float_wiodow_vip_icon);
    }
}
