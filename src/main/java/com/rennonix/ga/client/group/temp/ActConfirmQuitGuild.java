/*
 * Confirms leaving the current guild, or disbanding it when the user is its chairman. onCreate
 * loads the user's guild info from GuildService, then sets the dialog title and button text by
 * role. It also attaches a shared click listener built with this activity. Both actions first
 * check isInGuild and otherwise show the not-joined tip.
 */
package com.rennonix.ga.client.group.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import unnamed.ConfirmDialog;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.QuitGuildClickListener;
import unnamed.QuitGuildResultCallback;
import unnamed.UiHelper;

public class ActConfirmQuitGuild extends BaseActivity {
    Button quitButton;
    ConfirmDialog guildDialog;

    public GuildDetailInfo guildInfo;
    public View.OnClickListener clickListener = new QuitGuildClickListener(this);

    public static void start(Activity activity) {
        Intent start = new Intent();
        start.setClass(activity, ActConfirmQuitGuild.class);
        // Started for a result with request code 11, so the caller's onActivityResult receives
        // that code.
        activity.startActivityForResult(start, 11);
    }

    /**
     * Shows a toast in both branches and makes no service call, unlike doQuitGuild.
     */
    public final void doDisbandGuild() {
        GuildService service = ManagerProxy.getManager(GuildService.class);
        if (service.isInGuild()) {
            UiHelper.showToastMessage(this, "功能开发中");
        } else {
            UiHelper.showToastMessage(this, getString(R.string.guild_not_joined_tip));
        }
    }

    public final void doQuitGuild() {
        GuildService service = ManagerProxy.getManager(GuildService.class);
        if (service.isInGuild()) {
            // The quit request is asynchronous, and its result is delivered to
            // QuitGuildResultCallback.
            service.quitGuild(new QuitGuildResultCallback(this, this));
        } else {
            UiHelper.showToastMessage(this, getString(R.string.guild_not_joined_tip));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_quit);
        // getMyGuildInfo must return non-null here, because myRole is read a few lines later
        // without a check.
        guildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        guildDialog = new ConfirmDialog(this);
        quitButton = (Button) findViewById(R.id.guild_quit);
        quitButton.setOnClickListener(clickListener);

        // The guild owner disbands instead of quitting
        if (guildInfo.myRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN) {
            guildDialog.setTitleRes(R.string.guild_dismiss);
            quitButton.setText(R.string.guild_dismiss);
        } else {
            // Non-chairmen keep the button text from the layout; only the dialog title changes.
            guildDialog.setTitleRes(R.string.guild_quit_title);
        }
    }

}
