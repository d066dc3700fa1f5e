/*
 * Opens a member screen for one guild group and picks the fragment from the "memberlisttype"
 * extra: 4 for mute members, 5 for blocked members, 0 for all members. Any other value, including
 * the missing extra from startAddGuildMemberToGroup, opens the add-member fragment. One
 * ConfirmDialog created in onCreate serves as the title bar of whichever fragment is shown.
 */
package com.rennonix.ga.client.guild.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

import unnamed.ConfirmDialog;

public class GuildGroupMemberListActivity extends BaseActivity {

    ConfirmDialog listController;

    public static void startManageGuildGroupMember(Context context, String grpAccount) {
        startGuildGroupMemberList(context, grpAccount, 4);
    }

    public static void startShowGuildGroupMember(Context context, String grpAccount) {
        startGuildGroupMemberList(context, grpAccount, 0);
    }

    public static void startRemoveGuildGroupMember(Context context, String grpAccount) {
        startGuildGroupMemberList(context, grpAccount, 5);
    }

    private static void startGuildGroupMemberList(Context context, String grpAccount,final int modeType ) {
        Intent intent = new Intent();
        intent.putExtra("groupaccount", grpAccount);
        intent.putExtra("memberlisttype", modeType);
        intent.setClass(context, GuildGroupMemberListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets no mode extra, so onCreate reads the default -1 and falls through to the add-member
     * fragment.
     */
    public static void startAddGuildMemberToGroup(Context context, String grpAccount) {
        Intent intent = new Intent();
        intent.putExtra("groupaccount", grpAccount);
        intent.setClass(context, GuildGroupMemberListActivity.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listController = new ConfirmDialog(this);
        String groupAccount = getIntent().getStringExtra("groupaccount");
        boolean restored = false;
        // After recreation the fragment manager has already restored the fragments, so the new
        // controller is attached to them and no fresh fragment is added; adding one would stack a
        // second copy on top.
        if (savedInstanceState != null) {
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof GuildGroupMemberListFragment) {
                    ((GuildGroupMemberListFragment) f).setTitleBar(listController);
                    restored = true;
                } else if (f instanceof AddGuildMemberFragment) {
                    ((AddGuildMemberFragment) f).setTitleBar(listController);
                    restored = true;
                }
            }
        }
        if (restored) {
            return;
        }
        // Mode values map directly to the three list variants; every unmatched value ends in the
        // default branch.
        switch (getIntent().getIntExtra("memberlisttype", -1)){
            case 4:
                GuildGroupMemberListFragment.addMuteMembers(getSupportFragmentManager(),
                        groupAccount).setTitleBar(listController);
                break;
            case 5:
                GuildGroupMemberListFragment.addBlockedMembers(getSupportFragmentManager(),
                        groupAccount).setTitleBar(listController);
                break;
            case 0:
                GuildGroupMemberListFragment.addAllMembers(getSupportFragmentManager(),
                        groupAccount).setTitleBar(listController);
                break;

            default:
                AddGuildMemberFragment.newInstance(getSupportFragmentManager(), groupAccount).setTitleBar(listController);
                break;
        }
    }
}
