package com.rennonix.ga.client.guild.member;

import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

/**
 * Host screen for one member's admin permissions. The extras written by
 * NavigationUtil.startGuildMemberAdminPermissionActivity go to a detached
 * GuildMemberAdminPermissionFragment, so finishing the fragment closes this screen.
 */
public class GuildMemberAdminPermissionActivity extends SimpleTitledActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        GuildMemberAdminPermissionFragment fragment = GuildMemberAdminPermissionFragment.createDetached(
                intent.getStringExtra("user_account"), intent.getLongExtra("user_uid", 0L),
                intent.getBooleanExtra("is_appoint", false));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
