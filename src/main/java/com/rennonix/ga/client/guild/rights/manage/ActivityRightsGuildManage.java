/*
 * Hosts the guild management screen: it sets the layout and configures the title bar, and on first
 * creation adds a set of management fragments to one container if the user's guild role allows it.
 * setContentFragment reads the role from the guild service. It runs only when savedInstanceState
 * is null, so fragments that the fragment manager restores are not added a second time. The title
 * bar is rebuilt on every resume and again after any back press that leaves the back stack empty.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TextActionDialog;

public class ActivityRightsGuildManage extends SimpleTitledActivity {
    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Starts this screen from any Context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityRightsGuildManage.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_rights_guild_manage_layout);
        // On restore the fragment manager recreates the previously added fragments itself, so
        // adding them again here would duplicate them.
        if (savedInstanceState == null) {
            setContentFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the title and the status-bar fragment are set again each time
        // the screen returns to the foreground.
        initBar();
    }

    private void initBar() {
        titleBar = getSimpleTextTitleBar();
        titleBar.setTitle(getString(R.string.main_settings_guild_settings_title));
        titleBar.addStatusBarFragment();
    }

    private void setContentFragment() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int mMyGuildSelfIdentity = guildService.getMyGuildRole();

        // Only role values 2 and 1 get the management fragments; any other role leaves the
        // container empty.
        boolean isCanManage = mMyGuildSelfIdentity == 2 || mMyGuildSelfIdentity == 1;
        if (isCanManage) {
            GuildInformationOverFragment guildInformationOverFragment = GuildInformationOverFragment.newInstance();
            GuildMainGameManageOverFragment guildMainGameManageOverFragment = GuildMainGameManageOverFragment.newInstance();
            GuildMemberOverManageFragment guildMemberOverManageFragment = GuildMemberOverManageFragment.newInstance();
            GuildGroupMangeOverFragment guildGroupMangeOverFragment = GuildGroupMangeOverFragment.newInstance();
            GuildGiftManageOverFragment guildGiftManageOverFragment = GuildGiftManageOverFragment.newInstance();
            GuildDissolutionOverFragment guildDissolutionOverFragment = GuildDissolutionOverFragment.newInstance();
            GuildInviteLoginManageOverFragment.newInstance();
            FragmentTransaction ta = getSupportFragmentManager().beginTransaction();
            // All six go into the same container in this order, each tagged with its simple class
            // name for findFragmentByTag. The gift fragment is added before the group fragment,
            // which is not the order in which they were created above.
            ta.add(R.id.guild_rights_manage_fragment, guildInformationOverFragment, GuildInformationOverFragment.class.getSimpleName());
            ta.add(R.id.guild_rights_manage_fragment, guildMainGameManageOverFragment, GuildMainGameManageOverFragment.class.getSimpleName());
            ta.add(R.id.guild_rights_manage_fragment, guildMemberOverManageFragment, GuildMemberOverManageFragment.class.getSimpleName());
            ta.add(R.id.guild_rights_manage_fragment, guildGiftManageOverFragment, GuildGiftManageOverFragment.class.getSimpleName());
            ta.add(R.id.guild_rights_manage_fragment, guildGroupMangeOverFragment, GuildGroupMangeOverFragment.class.getSimpleName());
            ta.add(R.id.guild_rights_manage_fragment, guildDissolutionOverFragment, GuildDissolutionOverFragment.class.getSimpleName());
            ta.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once a pop leaves no back-stack entries, this screen's own title bar is set up again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            initBar();
        }
    }

    /**
     * Reassigned from getSimpleTextTitleBar each time initBar runs.
     */
    private TextActionDialog titleBar;
}
