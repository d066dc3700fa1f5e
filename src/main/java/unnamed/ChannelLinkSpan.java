package unnamed;

import android.view.View;

/**
 * Colored link over the channel text. Its click does nothing.
 */
class ChannelLinkSpan extends LinkSpan
{
    final ChannelJoinCardView owner;

    ChannelLinkSpan(ChannelJoinCardView paramChannelJoinCardView, int paramInt, boolean paramBoolean)
    {
        super(paramInt, paramBoolean);
        owner = paramChannelJoinCardView;
    }

    public void onClick(View paramView)
    {
    }
}
