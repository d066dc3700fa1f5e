package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for both channel adapters; each layout must contain every id looked up here, or the
 * fields are null and binding fails.
 */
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
        container = view.findViewById(R.id.channel_list_container);
        avatar = (ImageView) view.findViewById(2131625853);
        nameText = (TextView) view.findViewById(2131625854);
        idText = (TextView) view.findViewById(2131625855);
        memberCountText = (TextView) view.findViewById(2131625856);
        lockIcon = (ImageView) view.findViewById(2131625857);
        statusIcon = (ImageView) view.findViewById(R.id.channel_list_item_status);
    }
}
