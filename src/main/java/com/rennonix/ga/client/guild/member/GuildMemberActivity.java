/*
 * Hosts the guild member list by showing GuildMemberListFragment with argument 0 in onCreate.
 * Pressing back also starts the home activity with status 1.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.NavigationUtil;

public class GuildMemberActivity extends SimpleTitledActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuildMemberActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuildMemberListFragment.show(getSupportFragmentManager(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }
}
