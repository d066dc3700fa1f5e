/*
 * Launches the member card screen. start packs the group account, user account and uid into an
 * explicit intent; onCreate reads them back and adds MyGroupCardFragment to the content view with
 * a new ConfirmDialog as its title bar.
 */
package com.rennonix.ga.client.guild.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class MyGroupCardActivity extends BaseActivity {

    public static void start(Context context, String groupAccount, String useraccount, long uid) {
        Intent intent = new Intent();
        intent.setClass(context, MyGroupCardActivity.class);
        intent.putExtra("groupAccount", groupAccount);
        intent.putExtra("useraccount", useraccount);
        intent.putExtra("userUid", uid);
        context.startActivity(intent);
    }

    ConfirmDialog titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ConfirmDialog(this);
        String groupAccount = getIntent().getStringExtra("groupAccount");
        String userAccount = getIntent().getStringExtra("useraccount");
        // A missing uid defaults to 0, which makes the card fragment look the member up by account
        // instead.
        long userUid = getIntent().getLongExtra("userUid", 0);
        MyGroupCardFragment.addCardFragment(getSupportFragmentManager(), groupAccount, userAccount, userUid).setTitleBar(titleBar);
    }

}
