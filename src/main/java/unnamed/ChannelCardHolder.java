/*
 * Holds the title, subtitle and layout views of a channel card; ChannelCardView fills these fields
 * in bindViews.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ChannelCardHolder extends MessageViewHolder3 {
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout layout;
    final ChannelCardView owner;

    ChannelCardHolder(ChannelCardView card) {
        super(card);
        this.owner = card;
    }
}
