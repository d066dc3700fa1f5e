/*
 * Opens the guild group creation screen without setting a layout of its own; FgmCreateGuildGroup
 * is created through the support fragment manager. The activity's confirm dialog is handed to that
 * fragment through setTitleBar.
 */
package com.rennonix.ga.client.guild.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;

import unnamed.ConfirmDialog;

public class GuildGroupCreateActivity extends BaseActivity {
    ConfirmDialog confirmDialog;
    
    /**
     * Starts this activity from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuildGroupCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        confirmDialog = new ConfirmDialog(this);
        FgmCreateGuildGroup fragment = FgmCreateGuildGroup.newInstance(getSupportFragmentManager());
        fragment.setTitleBar(confirmDialog);
    }

}
