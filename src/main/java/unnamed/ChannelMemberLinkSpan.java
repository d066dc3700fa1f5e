package unnamed;

import android.view.View;

/**
 * Colored link over the title text. Its click does nothing.
 */
class ChannelMemberLinkSpan extends LinkSpan
{
    final ChannelJoinCardView owner;

    ChannelMemberLinkSpan(ChannelJoinCardView paramChannelJoinCardView, int paramInt, boolean paramBoolean)
    {
        super(paramInt, paramBoolean);
        owner = paramChannelJoinCardView;
    }

    public void onClick(View paramView)
    {
    }
}
