/*
 * Holds the views of one channel row: name, member count, current-channel mark and lock icon.
 * ChannelItemView looks them up once per inflated view and keeps the holder in the view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelItemHolder
{
    final ChannelItemView owner;
    TextView nameText;
    TextView memberCountText;
    ImageView currentMark;
    View lockIcon;

    public ChannelItemHolder(ChannelItemView owner, View view)
    {
        this.owner = owner;
        nameText = (TextView)view.findViewById(R.id.tv_channel_name);
        memberCountText = (TextView)view.findViewById(R.id.tv_channel_member_count);
        currentMark = (ImageView)view.findViewById(R.id.iv_channel_location);
        lockIcon = view.findViewById(R.id.iv_channel_lock);
    }
}
