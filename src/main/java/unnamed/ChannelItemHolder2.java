/*
 * Caches the title TextView of a channel list row so a recycled row skips the lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class ChannelItemHolder2 {

    final ChannelItemView2 owner;

    TextView nameView;

    public ChannelItemHolder2(ChannelItemView2 owner, View view) {
        this.owner = owner;
        this.nameView = (TextView) view.findViewById(R.id.tv_channel_title);
    }
}
