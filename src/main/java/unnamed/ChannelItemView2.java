/*
 * Builds a channel list row. It inflates a new layout with its holder, or reuses the holder tagged
 * on a recycled view, then writes the channel name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelItemView2 implements ChannelItem {

    private View view;

    public ChannelItemView2(Context context, View view, ChannelInfo channel) {
        ChannelItemHolder2 holder;
        if (view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.float_item_channel_section, null);
            holder = new ChannelItemHolder2(this, this.view);
            this.view.setTag(holder);
        } else {
            this.view = view;
            holder = (ChannelItemHolder2) this.view.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row shows this channel's name.
        holder.nameView.setText(channel.getChannelName());
    }

    @Override
    public View getView() {
        return this.view;
    }
}
