/*
 * Opens the channel member list: onCreate shows ChannelMemberListFragment through the support
 * fragment manager and passes a ConfirmDialog built on this activity as its callback.
 */
package com.rennonix.ga.client.channel;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

/**
 * 频道成员列表界面
 */
public class ChannelMemberListActivity extends BaseActivity {

    ConfirmDialog presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmDialog(this);
        ChannelMemberListFragment.show(getSupportFragmentManager()).setCallback(presenter);
    }
}
