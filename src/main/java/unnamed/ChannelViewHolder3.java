/*
 * Holds the views of one channel list row. They are looked up by id once, when the row is created,
 * so binding can set them directly; ChannelJoinHelper.bindChannelItem fills each of them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelViewHolder3 extends RecyclerView.ViewHolder {
    public View container;
    public ImageView avatar;
    public TextView nameText;
    public TextView idText;
    public TextView memberCountText;
    public ImageView lockIcon;
    public ImageView statusIcon;

    public ChannelViewHolder3(View view) {
        super(view);
        // The row's clickable area, which receives the join click listener.
        container = view.findViewById(R.id.channel_list_container);
        avatar = (ImageView) view.findViewById(R.id.v_icon);
        nameText = (TextView) view.findViewById(R.id.v_name);
        idText = (TextView) view.findViewById(R.id.v_channel_id);
        memberCountText = (TextView) view.findViewById(R.id.v_channel_count);
        lockIcon = (ImageView) view.findViewById(R.id.v_lock);
        statusIcon = (ImageView) view.findViewById(R.id.channel_list_item_status);
    }
}
