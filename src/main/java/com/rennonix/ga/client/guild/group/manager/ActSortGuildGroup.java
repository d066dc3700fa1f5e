/*
 * Hosts the guild-group sorting fragment in the activity's content view and gives it a
 * ConfirmDialog as its title bar. It keeps a reference to the fragment so the back key can save
 * the order.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActSortGuildGroup extends BaseActivity {
    ConfirmDialog titleBar;
    FgmSortGuildGroup sortFragment;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActSortGuildGroup.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ConfirmDialog(this);

        sortFragment = FgmSortGuildGroup.newInstance(getSupportFragmentManager(), android.R.id
                .content).setTitleBar(titleBar);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back does not close the activity here; it only asks the
        // fragment to save its order.
        sortFragment.saveSortOrder();
    }
}
