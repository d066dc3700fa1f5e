/*
 * Row holder shared by ChannelListAdapter2 and SearchResultAdapter2: the constructor looks up each
 * child view of the list item layout once. The package-private fields then let both adapters fill
 * the row on every bind without repeating findViewById.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    View clickArea;
    ImageView iconView;
    ImageView currentIcon;
    TextView nameView;
    TextView idView;
    ImageView lockIcon;
    TextView countView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        clickArea = itemView.findViewById(R.id.click_area);
        iconView = (ImageView) itemView.findViewById(R.id.channel_icon);
        nameView = (TextView) itemView.findViewById(R.id.channel_name);
        idView = (TextView) itemView.findViewById(R.id.channel_id);
        countView = (TextView) itemView.findViewById(R.id.member_count);
        lockIcon = (ImageView) itemView.findViewById(R.id.lock_icon);
        currentIcon = (ImageView) itemView.findViewById(R.id.current_icon);
    }
}
