/*
 * Chooses the channel list row by channel type: types 0 and 1 get their own row views, and any
 * other type gets a loading row that ignores convertView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelViewFactory
{

    public static ChannelItem create(Context context, View convertView, ChannelInfo channelInfo)
    {
        int channelType = channelInfo.getChannelType();
        if(channelType == 0)
            return new ChannelItemView2(context, convertView, channelInfo);
        else
        if(channelType == 1)
            return new ChannelItemView(context, convertView, channelInfo);
        else
            return new LoadingChannelView(context);
    }
}
