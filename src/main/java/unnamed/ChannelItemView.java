package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

/**
 * Binds one channel row and reuses a passed view when one is given.
 */
public class ChannelItemView implements ChannelItem
{

    private View view;

    public ChannelItemView(Context context, View view1, ChannelInfo channelinfo)
    {

        // A reused view must carry a ChannelItemHolder tag, or the cast below fails.
        if (view1 == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.float_item_channel, null);
            ChannelItemHolder channelitemholder = new ChannelItemHolder(this, view);
            view.setTag(channelitemholder);
        } else
        {
            view = view1;
        }
        ChannelItemHolder holder = (ChannelItemHolder)view.getTag();
        String s = channelinfo.getChannelName();
        holder.nameText.setText(s);
        // Member count is "x" followed by the number, for example 12 gives x12.
        StringBuilder stringbuilder = (new StringBuilder()).append("x");
        int i = channelinfo.getMemberCount();
        String s1 = stringbuilder.append(i).toString();
        holder.memberCountText.setText(s1);
        boolean flag = channelinfo.hasPassword;
        byte byte0;
        // The lock is shown (0) for password channels and gone (8) otherwise.
        if (flag)
            byte0 = 0;
        else
            byte0 = 8;
        holder.lockIcon.setVisibility(byte0);
        int j = channelinfo.getChannelId();
        bindCurrentMark(holder, j);
    }

    /**
     * The current-channel mark shows only on the row whose id matches the joined channel.
     */
    private void bindCurrentMark(ChannelItemHolder channelitemholder, int i)
    {
        int j = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        byte byte0;
        if (j == i)
            byte0 = 0;
        else
            byte0 = 8;
        channelitemholder.currentMark.setVisibility(byte0);
    }

    public View getView()
    {
        return view;
    }

}
