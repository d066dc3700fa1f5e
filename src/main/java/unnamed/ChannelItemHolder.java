package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up a channel row's views once. It is created only for newly inflated rows and stored in
 * the view tag.
 */
class ChannelItemHolder
{
    final ChannelItemView owner;
    TextView nameText;
    TextView memberCountText;
    ImageView currentMark;
    View lockIcon;

    public ChannelItemHolder(ChannelItemView channelitemview, View view)
    {
        owner = channelitemview;
        nameText = (TextView)view.findViewById(0x7f0e03e3);
        memberCountText = (TextView)view.findViewById(0x7f0e03e4);
        currentMark = (ImageView)view.findViewById(0x7f0e03e6);
        lockIcon = view.findViewById(0x7f0e03e5);
    }
}
