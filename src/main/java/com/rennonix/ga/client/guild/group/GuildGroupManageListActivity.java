/*
 * Hosts GuildGroupMangeListFragment as the whole content. On each resume it enables a title-bar
 * action, but only for guild roles 1 and 2. Tapping that action goes through
 * ManageMenuClickListener2 to showManageMenu, which opens a popup of menu entries anchored to the
 * title bar.
 */
package com.rennonix.ga.client.guild.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import java.util.Arrays;

import unnamed.CreateGroupItemClickListener;
import unnamed.ManageMenuClickListener2;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.MemberNameAdapter;
import unnamed.MenuPopupWindow;
import unnamed.UiHelper;

public class GuildGroupManageListActivity extends SimpleTitledActivity {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, GuildGroupManageListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment puts itself into the content view by replacing it, so no layout is set
        // here.
        GuildGroupMangeListFragment.newInstance(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int role = guildService.getMyGuildRole();
        // Other roles get neither the title action nor its click listener, so the manage menu
        // cannot be opened for them.
        if (role == 1 || role == 2) {
            getSimpleTextTitleBar().setActionEnabled(true);
            getSimpleTextTitleBar().showText(getString(R.string.guild_group_manage_action));
            getSimpleTextTitleBar().showText(R.string.guild_group_manage_action);
            getSimpleTextTitleBar().initLayout().setOnClickListener(new ManageMenuClickListener2(this));
        }
    }

    /**
     * A width of 184 dp and a -140 dp horizontal offset place the popup against the title-bar
     * layout; item taps go to CreateGroupItemClickListener, which also receives the popup.
     */
    public final void showManageMenu() {
        String[] items = getResources().getStringArray(R.array.group_manage_menu_array);
        MemberNameAdapter adapter = new MemberNameAdapter(this, Arrays.asList(items));
        MenuPopupWindow pw = new MenuPopupWindow(this);
        pw.setWidth(UiHelper.dipToPxInt(this, 184));
        pw.setHorizontalOffset(UiHelper.dipToPxInt(this, -140));
        pw.setAnchorView(getSimpleTextTitleBar().initLayout());
        pw.setAdapter(adapter);
        pw.setOnItemClickListener(new CreateGroupItemClickListener(this, pw));
        pw.show();
    }
}
