/*
 * Lists guild groups through AbsGuildGroupList; clicking a child opens the join flow for that
 * group, and the list offers no add action. For guild roles 1 and 2 the title bar shows a
 * create-group label, and its click listener can reach showPopupMenu through showPopupMenuOf to
 * show the searchmenu entries.
 */
package com.rennonix.ga.client.guild.group;

import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.member.AbsGuildGroupList;

import java.util.Arrays;

import unnamed.GroupFragmentClickListener;
import unnamed.CreateGroupItemListener;
import unnamed.GuildGameGroupAdapter;
import unnamed.MemberNameAdapter;
import unnamed.MenuPopupWindow;
import unnamed.NavigationUtil;
import unnamed.TextActionDialog;
import unnamed.UiHelper;

public class GuildGroupFragment extends AbsGuildGroupList {

    private View.OnClickListener moreClickListener = new GroupFragmentClickListener(this);

    // Entry point used by the title bar click listener.
    public static void showPopupMenuOf(GuildGroupFragment fragment, View view) {
        fragment.showPopupMenu(view);
    }

    /**
     * Takes no arguments, so the new fragment starts with an empty argument bundle.
     */
    public static GuildGroupFragment loadCategories() {
        return new GuildGroupFragment();

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        GuildGameGroupAdapter adapter = (GuildGameGroupAdapter) parent.getExpandableListAdapter();
        NavigationUtil.joinGuildGroup(getActivity(), adapter.getGroupInfo(groupPosition, childPosition));
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public boolean canAddGroup() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.guild_group);
    }

    @Override
    public void setTitleBar(TextActionDialog titleBar) {
        int myGuildRole = guildService.getMyGuildRole();
        if (myGuildRole == 1 || myGuildRole == 2) {
            titleBar.showText(getString(R.string.create_group));
            titleBar.initLayout().setOnClickListener(moreClickListener);
        }
    }

    private void showPopupMenu(View v) {
        String[] sa = getResources().getStringArray(R.array.searchmenu);
        MemberNameAdapter ad = new MemberNameAdapter(getActivity(), Arrays.asList(sa));
        MenuPopupWindow popup = new MenuPopupWindow(getActivity());
        // The popup is 184dp wide and shifted 140dp left from the anchor's start.
        popup.setWidth(UiHelper.dipToPxInt(getActivity(), 184));
        popup.setHorizontalOffset(UiHelper.dipToPxInt(getActivity(), -140));
        popup.setAnchorView(v);
        popup.setAdapter(ad);
        // Item clicks are handled by CreateGroupItemListener, which is given this fragment and the
        // popup.
        popup.setOnItemClickListener(new CreateGroupItemListener(this, popup));
        popup.show();
    }

}
