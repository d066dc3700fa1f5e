/*
 * Feeds a sectioned channel list. updateChannels rebuilds the rows from ChannelService's
 * own-channel and other-channel lists and records in sectionStarts which row starts each titled
 * section. getView draws each row and, on section-start rows, that section's title. An empty group
 * gets one placeholder ChannelInfo so its header still has a row; getView spots it by channelId 0
 * and hides its info area.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter3 extends BaseAdapter implements SectionIndexer {
    /**
     * Row data: own channels followed by other channels, each group padded to at least one row; a
     * new list replaces it on each update.
     */
    List<ChannelInfo> channels = new ArrayList();

    private List<String> sectionTitles = new ArrayList<>(2);
    /**
     * Maps a section's first row position to its index in sectionTitles; positions not in the map
     * are not section starts.
     */
    private SparseIntArray sectionStarts = new SparseIntArray();

    Activity activity;

    public ChannelListAdapter3(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null argument leaves the current rows untouched; otherwise the argument's contents are not
     * read, because rows come from ChannelService.
     */
    public void updateChannels(List<ChannelInfo> channelInfos) {
        if (channelInfos != null) {
            channels = new ArrayList();

            sectionTitles.clear();
            sectionStarts.clear();

            List<ChannelInfo> myChannelList = ManagerProxy
                    .getManager(ChannelService.class).getMyChannelList();
            List<ChannelInfo> otherChannelList = ManagerProxy
                    .getManager(ChannelService.class).getOtherChannelList();

            // The first section always starts at row 0 with index 0, since the titles were just
            // cleared.
            sectionStarts.put(0, sectionTitles.size());
            // The count is taken before any placeholder is added, so an empty group's title shows
            // (0).
            sectionTitles.add("我参与的开黑房间(" + myChannelList.size() + ")");
            // 一个提示用的
            if (ListUtils.isEmpty(myChannelList)) {
                myChannelList.add(new ChannelInfo());
            }
            // The second section starts after the own rows, placeholder included: with 3 own
            // channels it starts at row 3; with none, the placeholder holds row 0 and it starts at
            // row 1.
            sectionStarts.put(myChannelList.size(), sectionTitles.size());
            sectionTitles.add("公会其他开黑房间(" + otherChannelList.size() + ")");
            // 一个提示用的
            if (ListUtils.isEmpty(otherChannelList)) {
                otherChannelList.add(new ChannelInfo());
            }
            // Own rows must come first so the row indices stored in sectionStarts line up with
            // channels.
            channels.addAll(myChannelList);
            channels.addAll(otherChannelList);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public ChannelInfo getChannel(int pos) {
        return channels.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChannelViewHolder2 holder = null;
        // A row view is inflated only when none is recycled; the holder in its tag caches the
        // child lookups.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.inflate_channel_room_item_oo, null);
            holder = new ChannelViewHolder2();
            holder.sectionHeader = (TextView) view.findViewById(R.id.family_member_group_title);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.countText = (TextView) view.findViewById(R.id.user_count);
            holder.infoContainer = view.findViewById(R.id.info_container);
            holder.sectionContainer = view.findViewById(R.id.family_member_group_title_container);
            holder.lockIcon = view.findViewById(R.id.lock_icon);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder2) view.getTag();
        }

        ChannelInfo item = getChannel(position);
        // channelId 0 marks a placeholder row added for an empty group, so only its header area
        // stays visible.
        if (item.channelId == 0) {
            // 伪装一下
            holder.infoContainer.setVisibility(View.GONE);
        } else {
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.getChannelName());
            holder.lockIcon.setVisibility(item.hasPassword ? View.VISIBLE : View.GONE);
            ChannelRoomDialogs.setOnlineCountColor(activity, holder.countText, item.getMemberCount());
            holder.countText.setText(item.getMemberCount() + "");
        }

        // Visibility is set in every branch because a recycled view may still carry the previous
        // row's header state.
        if (sectionStarts.size() > 0) {
            int section = getSectionForPosition(position);
            if (section != -1) {
                holder.sectionHeader.setVisibility(View.VISIBLE);
                holder.sectionContainer.setVisibility(View.VISIBLE);
                // Appending "" turns the section title Object into a String for setText.
                holder.sectionHeader.setText(getSections()[section] + "");
            } else {
                holder.sectionContainer.setVisibility(View.GONE);
                holder.sectionHeader.setVisibility(View.GONE);
            }
        } else {
            holder.sectionContainer.setVisibility(View.GONE);
            holder.sectionHeader.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Passing -1 as the default makes every row that does not begin a section report -1.
        return sectionStarts.get(i, -1);
    }
}
