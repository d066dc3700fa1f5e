/*
 * Pages through a list of GroupMemberInfo2 entries and builds a fresh card view for each page.
 * Each card shows the group avatar, a colored position-of-count label, a shortened group name, a
 * member count and a description. setGroups copies the list and removeGroupAt can trim it. Because
 * getItemPosition reports every page as changed, a later notifyDataSetChanged makes the pager
 * rebuild all pages from the current list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupPagerAdapter extends PagerAdapter {
    private GroupMemberInfo2 currentGroup;
    private List<GroupMemberInfo2> groups = new ArrayList();
    private LinearLayout itemLayout;
    private TextView mAvatarIndexView;
    private TextView mCountView;
    private TextView mDescriptionView;
    private RoundedImageView mGroupAvatarView;
    private TextView mGroupNameView;

    /**
     * Copies into the adapter's own list; null simply empties it.
     */
    public void setGroups(List<GroupMemberInfo2> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public GroupMemberInfo2 getGroupAt(int position) {
        return this.groups.get(position);
    }

    /**
     * Returns the entry's getPinyin value. A position at or past the end, such as 3 in a
     * three-group list, gives an empty string; a negative position still throws.
     */
    public String getGroupIdAt(int position) {
        return position >= this.groups.size() ? "" : this.groups.get(position).getPinyin();
    }

    /**
     * Callers follow this with notifyDataSetChanged so the pager drops the removed page.
     */
    public void removeGroupAt(int position) {
        this.groups.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call overwrites these view fields, so they always refer to the page instantiated
        // most recently.
        this.itemLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.group_chat_select_item_layout, null);
        this.mGroupNameView = (TextView) this.itemLayout.findViewById(R.id.tv_group_name);
        this.mCountView = (TextView) this.itemLayout.findViewById(R.id.tv_group_member_count);
        this.mDescriptionView = (TextView) this.itemLayout.findViewById(R.id.tv_group_description);
        this.mGroupAvatarView = (RoundedImageView) this.itemLayout.findViewById(R.id.riv_avatar);
        this.mAvatarIndexView = (TextView) this.itemLayout.findViewById(R.id.tv_index);
        this.currentGroup = this.groups.get(position);
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadSmallIcon(container.getContext(), this.currentGroup.getPinyin(), this.mGroupAvatarView);
        // For the first of 12 groups the string is built from 1 and 12. The spans below then color
        // its first character gold and its last two dim gray, which assumes the format string
        // starts with the index and ends with the count.
        SpannableString tip = new SpannableString(container.getContext().getString(R.string.group_chat_tip, Integer.valueOf(position + 1), Integer.valueOf(getCount())));
        int highlightColor = container.getContext().getResources().getColor(R.color.x_gold);
        int dimColor = container.getContext().getResources().getColor(R.color.text_dim_gray);
        tip.setSpan(new ForegroundColorSpan(highlightColor), 0, Integer.toString(position + 1).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tip.setSpan(new ForegroundColorSpan(dimColor), tip.length() - Integer.toString(getCount()).length(), tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.mAvatarIndexView.setText(tip);
        String groupName = ManagerProxy.getManager(GroupService.class).getGroupName(this.currentGroup.getPinyin());
        // Names over ten characters keep their first ten and gain a fixed suffix, so a
        // 13-character name becomes 10 characters plus the suffix.
        if (groupName.length() > 10) {
            this.mGroupNameView.setText(groupName.substring(0, 10) + "...的群聊");
        } else {
            this.mGroupNameView.setText(groupName);
        }
        this.mCountView.setText(MemberCountFormatter.format(this.currentGroup.getTimestamp()));
        this.mDescriptionView.setText(this.currentGroup.getAvatarUrl());
        container.addView(this.itemLayout);
        return this.itemLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object o) {
        // -2 is PagerAdapter.POSITION_NONE, which tells the pager every page is stale, so removals
        // and new lists appear after notifyDataSetChanged.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
