/*
 * A LinkSpan that keeps its ChannelJoinCardView owner and passes color and underline flag to
 * LinkSpan.
 */
package unnamed;

import android.view.View;

class ChannelMemberLinkSpan extends LinkSpan
{
    final ChannelJoinCardView owner;

    ChannelMemberLinkSpan(ChannelJoinCardView owner, int color, boolean underline)
    {
        super(color, underline);
        this.owner = owner;
    }

    public void onClick(View widget)
    {
    }
}
