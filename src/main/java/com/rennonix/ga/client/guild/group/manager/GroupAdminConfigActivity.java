/*
 * Hosts one of four group admin screens in a single activity. The screen is chosen by an integer
 * config type passed as an intent extra next to the group account. The static starters differ only
 * in the type they pass: 0 admin config, 1 owner member list, 2 admin member list, 3 group
 * manager. onCreate builds a fresh ConfirmDialog every time, then either hands it to a restored
 * fragment or creates the fragment for the requested type.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

import unnamed.ConfirmDialog;
import unnamed.UiHelper;

public class GroupAdminConfigActivity extends BaseActivity {
    ConfirmDialog titleBar;

    @Deprecated
    public static void start(Context context, String groupInfo) {
        // Passes the same type 0 as startAdminConfig.
        startConfig(context, 0, groupInfo);
    }

    public static void startGroupManager(Context context, String groupInfo) {
        startConfig(context, 3, groupInfo);
    }

    public static void startAdminConfig(Context context, String groupInfo) {
        startConfig(context, 0, groupInfo);
    }

    public static void startOwnerConfig(Context context, String groupInfo) {
        startConfig(context, 1, groupInfo);
    }

    public static void startAdminMemberList(Context context, String groupInfo) {
        startConfig(context, 2, groupInfo);
    }

    private static void startConfig(Context context, int configType, String groupInfo) {
        Intent intent = new Intent();
        // The keys "groupaccount" and "configtype" must match the ones onCreate reads back.
        intent.putExtra("groupaccount", groupInfo);
        intent.setClass(context, GroupAdminConfigActivity.class);
        intent.putExtra("configtype", configType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ConfirmDialog(this);
        // After a recreation the restored fragment is kept and gets the new title bar.
        boolean restored = false;
        // Without this check, a second fragment of the same kind would be added on top of the one
        // the fragment manager restored.
        if (savedInstanceState != null) {
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof FgmAdminConfigGuildGroup) {
                    ((FgmAdminConfigGuildGroup) f).setTitleBar(titleBar);
                    restored = true;
                } else if (f instanceof GuildGroupMemberListFragment) {
                    ((GuildGroupMemberListFragment) f).setTitleBar(titleBar);
                    restored = true;
                } else if (f instanceof GuildGroupManageFragment) {
                    ((GuildGroupManageFragment) f).setListController(titleBar);
                    restored = true;
                }
            }
        }
        // Once a restored fragment has been found, the intent is not read again.
        if (restored) {
            return;
        }

        // A missing extra reads as -1 and falls to the default branch, which shows an error toast
        // and closes the activity.
        int configType = this.getIntent().getIntExtra("configtype", -1);
        String groupAccount = this.getIntent().getStringExtra("groupaccount");
        switch (configType) {
            case 0:
                // Each factory adds its fragment and returns it, so the title bar can be attached
                // right after the transaction is committed.
                FgmAdminConfigGuildGroup.newInstance(getSupportFragmentManager(), groupAccount)
                    .setTitleBar(titleBar);
                break;
            case 1:
                GuildGroupMemberListFragment.addOwnerMembers(getSupportFragmentManager(), groupAccount)
                    .setTitleBar(titleBar);
                break;
            case 2:
                GuildGroupMemberListFragment.addAdminMembers(getSupportFragmentManager(), groupAccount)
                    .setTitleBar(titleBar);
                break;
            case 3:
                GuildGroupManageFragment.newInstance(getSupportFragmentManager(), groupAccount)
                    .setListController(titleBar);
                break;
            default:
                UiHelper.showToast(this, this.getString(R.string.request_error));
                this.finish();
        }
    }
}
