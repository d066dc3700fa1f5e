/*
 * Hosts ChannelRoomManageFragment for the intent's channel id, which defaults to -1. The fragment
 * is added only on a fresh start, because the manager restores it otherwise.
 */
package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

public class ChannelRoomManageActiviy extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            int channelId = getIntent().getIntExtra("channel_id", -1);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChannelRoomManageFragment.newInstance(channelId), ChannelRoomManageFragment.class.getSimpleName()).commit();
        }
    }
}
