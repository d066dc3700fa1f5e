/*
 * Hosts the guild management screen, stacking six section fragments in one container when the
 * user's role is admin or chairman. onCreate sets the frame layout and adds the sections in a
 * single transaction. onResume and onBackPressed rebuild the title bar. For other roles the frame
 * stays empty and the help toggle gets no listener.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import unnamed.GuildManageHelpClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.ActivityRoute;
import unnamed.TextActionDialog;

@ActivityRoute(uri = "guildManager")
public class GuildManageActivity extends SimpleTitledActivity {
    private TextActionDialog titleBar;
    View toggleView;

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public static void start(Context context) {
        // The intent carries no extras; the screen reads the user's role from GuildService itself.
        Intent intent = new Intent();
        intent.setClass(context, GuildManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guild_frame);
        // On recreation the FragmentManager restores the fragments added earlier, so
        // setContentFragment does not add them again, which would show every section twice.
        setContentFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initBar runs on every resume, so the title and status bar fragment are applied again
        // each time the activity comes back.
        initBar();
    }

    private void initBar() {
        titleBar = getSimpleTextTitleBar();
        titleBar.setTitle(getString(R.string.guild_manage));
        titleBar.addStatusBarFragment();
    }

    private void setContentFragment() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int myRole = guildService.getMyGuildRole();

        boolean canManage = false;
        // Only admins and chairmen get the sections and the help toggle.
        if ((myRole == GuildMemberInfo.GUILD_ROLE_ADMIN || myRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN)) {
            canManage = true;
        }
        if (canManage) {

            // The toggle listener is set before the restore check, so a recreated activity still
            // wires it even though it skips adding fragments.
            toggleView = findViewById(R.id.guild_manage_intro_toggle_view);
            toggleView.setOnClickListener(new GuildManageHelpClickListener(this));
            // Only the information fragment's tag is checked; all six are committed in one
            // transaction, so its presence means the others were restored with it.
            if (getSupportFragmentManager().findFragmentByTag(GuildInformationOverFragment.class.getSimpleName()) != null) {
                return;
            }

            GuildInformationOverFragment fragMgrInfo = GuildInformationOverFragment.newInstance();
            GuildMemberOverManageFragment frag2MgrMember = GuildMemberOverManageFragment.newInstance();
            GuildMainGameManageOverFragment frag3MgrGame = GuildMainGameManageOverFragment.newInstance();
            GuildGiftManageOverFragment guildGiftManageFragment = GuildGiftManageOverFragment.newInstance();
            GuildGroupMangeOverFragment fragMgrTeam = GuildGroupMangeOverFragment.newInstance();
            GuildDissolutionOverFragment fragMgrUnn = GuildDissolutionOverFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Add order sets the stacking order in guild_content: information, main game, member,
            // gift, group, dissolution; each fragment is tagged with its class's simple name.
            transaction.add(R.id.guild_content, fragMgrInfo, GuildInformationOverFragment.class.getSimpleName());
            transaction.add(R.id.guild_content, frag3MgrGame, GuildMainGameManageOverFragment.class.getSimpleName());
            transaction.add(R.id.guild_content, frag2MgrMember, GuildMemberOverManageFragment.class.getSimpleName());
            transaction.add(R.id.guild_content, guildGiftManageFragment, GuildGiftManageOverFragment.class.getSimpleName());
            transaction.add(R.id.guild_content, fragMgrTeam, GuildGroupMangeOverFragment.class.getSimpleName());
            transaction.add(R.id.guild_content, fragMgrUnn, GuildDissolutionOverFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once super has handled the press, an empty back stack leads to the title bar being
        // rebuilt.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            initBar();
        }
    }
}
