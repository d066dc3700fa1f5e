package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

/**
 * Guild voice-room list; hosts ChannelRoomListFragment, which builds its own title bar.
 */
public class ChannelRoomListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelRoomListFragment(), ChannelRoomListFragment.class.getSimpleName()).commit();
        }
    }
}
