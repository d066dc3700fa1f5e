/*
 * Shows the detail screen for the account passed in the "groupaccount" extra, picking the content
 * fragment by the numeric type AccountUtils reports for it. Type 13, type 3, and types 10 or 9
 * each get their own fragment, and any other type gets a chat-info fragment. Each fragment is
 * wired to the shared ConfirmDialog helper that drives the title bar. onResume then sets a generic
 * title unless the guild fragment is in use, and the temp-group fragment can hold back a back
 * press.
 */
package com.rennonix.ga.client.group.temp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

import unnamed.AccountUtils;
import unnamed.ConfirmDialog;

public class GroupDetailActivity extends BaseActivity {
    String groupAccount;
    ConfirmDialog titleBarHelper;
    GuildGroupDetailFragment guildGroupDetailFragment;
    FgmTemgGroupConfig tempGroupConfigFragment;
    FgmChattingInfo chattingInfoFragment;
    FgmOfficialAccountInfo officialAccountFragment;

    /**
     * Callers use this so the account lands in the "groupaccount" extra that onCreate reads; if
     * the extra is absent, getStringExtra gives onCreate a null account.
     */
    public static void start(Context context, String groupAccount) {
        Intent intent = new Intent();
        intent.setClass(context, GroupDetailActivity.class);
        intent.putExtra("groupaccount", groupAccount);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupAccount = getIntent().getStringExtra("groupaccount");
        this.titleBarHelper = new ConfirmDialog(this);
        int type = AccountUtils.getAccountType(groupAccount);
        if (type == 13) {
            officialAccountFragment = FgmOfficialAccountInfo.newInstance(getSupportFragmentManager(), groupAccount);
            officialAccountFragment.setCallback(this.titleBarHelper);
        } else if (type == 3) {
            tempGroupConfigFragment = FgmTemgGroupConfig.newInstance(getSupportFragmentManager(), groupAccount);
            tempGroupConfigFragment.setCallback(this.titleBarHelper);
        } else if (type == 10 || type == 9) {
            // After recreation the fragment manager has already restored the guild fragment, so it
            // is looked up by its class simple name rather than created a second time.
            if (savedInstanceState != null) {
                guildGroupDetailFragment = (GuildGroupDetailFragment) getSupportFragmentManager()
                        .findFragmentByTag(GuildGroupDetailFragment.class.getSimpleName());
            } else {
                guildGroupDetailFragment = GuildGroupDetailFragment.newInstance(getSupportFragmentManager(), groupAccount);
            }
            guildGroupDetailFragment.setMenu(this.titleBarHelper);
            this.titleBarHelper.setTitleRes(R.string.guild_group_detail_title);
        } else {
            chattingInfoFragment = FgmChattingInfo.newInstance(getSupportFragmentManager(), groupAccount);
            chattingInfoFragment.setCallback(this.titleBarHelper);
        }
    }

    protected void onResume() {
        super.onResume();
        // This runs on every resume, after onCreate; guild accounts keep the title set there.
        if (guildGroupDetailFragment == null) {
            titleBarHelper.setTitleRes(R.string.chat_info_title);
        }
    }

    public void onBackPressed() {
        // When the temp-group fragment exists, the back press goes through only if its handleBack
        // returns true; otherwise the activity stays open.
        if (tempGroupConfigFragment != null) {
            if (tempGroupConfigFragment.handleBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
