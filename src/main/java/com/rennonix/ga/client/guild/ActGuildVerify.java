/*
 * Screen for changing whether joining the user's guild needs approval. The save button uses
 * GuildVerifyClickListener. showGuildVerify lists the options from the guild_verify string array
 * in a TTListDialog, with the current setting marked. updateGuildVerify shows a loading message
 * and sends the new setting for the user's guild id through GuildService, with
 * GuildVerifyUpdateCallback receiving the result.
 */
package com.rennonix.ga.client.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.GuildService;
import unnamed.GuildVerifyClickListener;
import unnamed.GuildVerifyOptionListener;
import unnamed.GuildVerifyUpdateCallback;
import unnamed.ItemState;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class ActGuildVerify extends BaseActivity {
    ConfirmDialog titleBarHelper;
    int verifyMode = 0;
    GuildService guildService;
    Button saveButton;
    private View.OnClickListener buttonClickListener = new GuildVerifyClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildVerify.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_verify);
        this.titleBarHelper = new ConfirmDialog(this);
        this.titleBarHelper.setTitleRes(R.string.guild_join_verify_title);
        this.guildService = ManagerProxy.getManager(GuildService.class);
        this.saveButton = (Button) findViewById(R.id.btn_guild_verify);
        this.saveButton.setOnClickListener(this.buttonClickListener);
    }

    public final void showGuildVerify() {
        // verifyMode is the array index of the current setting: needVerify true maps to index 1
        // and false to index 0, so with needVerify true the second item starts selected.
        if (this.guildService.getMyGuildInfo().needVerify) {
            this.verifyMode = 1;
        } else {
            this.verifyMode = 0;
        }
        String[] items = getResources().getStringArray(R.array.guild_verify);
        List<ItemState> states = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            ItemState state = new ItemState();
            state.name = items[i];
            if (this.verifyMode == i) {
                state.selected = true;
            }
            states.add(state);
        }
        // The option listener is built with both this activity and the dialog it is attached to.
        TTListDialog dialog = TTListDialog.createItems(this, "", getSupportFragmentManager(), states);
        dialog.setSelectListener(new GuildVerifyOptionListener(this, dialog));
        dialog.show(getSupportFragmentManager(), null);
    }

    public final void updateGuildVerify(boolean needVerify) {
        long myGuildId = this.guildService.getMyGuildId();
        // The loading message goes up before the request starts, so it is already showing when
        // GuildVerifyUpdateCallback runs.
        UiHelper.showLoadingMessage(this, getString(R.string.guild_verify_updating));
        this.guildService.modifyGuildVerify(myGuildId, needVerify, new GuildVerifyUpdateCallback(this, this));
    }

    protected void onResume() {
        super.onResume();
    }
}
