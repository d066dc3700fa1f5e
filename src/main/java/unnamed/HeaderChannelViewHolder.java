/*
 * Channel row with an extra section title view, which RecentChannelAdapter shows on its first two
 * rows and hides on the rest.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class HeaderChannelViewHolder extends ChannelViewHolder3 {
    TextView headerText;

    public HeaderChannelViewHolder(View view) {
        super(view);
        headerText = (TextView) view.findViewById(R.id.channel_list_title);
    }
}
