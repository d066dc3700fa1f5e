/*
 * Builds one channel row from a ChannelInfo. It either inflates a new row or reuses the convert
 * view, whose tag must already hold a ChannelItemHolder. Then it fills the name, a member count
 * such as 12 shown as "x12", the lock icon and the current-channel mark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelItemView implements ChannelItem
{

    private View view;

    public ChannelItemView(Context context, View convertView, ChannelInfo channelInfo)
    {

        if (convertView == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.float_item_channel, null);
            ChannelItemHolder channelItemHolder = new ChannelItemHolder(this, view);
            view.setTag(channelItemHolder);
        } else
        {
            view = convertView;
        }
        // The holder comes from the tag in both branches, so a reused view that was not built here
        // would fail the cast.
        ChannelItemHolder holder = (ChannelItemHolder)view.getTag();
        String channelName = channelInfo.getChannelName();
        holder.nameText.setText(channelName);
        StringBuilder builder = (new StringBuilder()).append("x");
        int memberCount = channelInfo.getMemberCount();
        String memberCountText = builder.append(memberCount).toString();
        holder.memberCountText.setText(memberCountText);
        boolean hasPassword = channelInfo.hasPassword;
        byte visibility;
        // The lock is shown for password channels and gone otherwise.
        if (hasPassword)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        holder.lockIcon.setVisibility(visibility);
        int channelId = channelInfo.getChannelId();
        bindCurrentMark(holder, channelId);
    }

    private void bindCurrentMark(ChannelItemHolder holder, int channelId)
    {
        // The mark is visible only when ChannelService's current channel id equals this row's id,
        // and gone for every other row.
        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        byte visibility;
        if (currentChannelId == channelId)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        holder.currentMark.setVisibility(visibility);
    }

    public View getView()
    {
        return view;
    }

}
