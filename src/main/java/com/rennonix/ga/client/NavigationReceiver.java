/*
 * Maps a broadcast action to one of five activities and starts it, carrying over the broadcast's
 * extras; an unknown action is only logged.
 */
package com.rennonix.ga.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.gamecircles.TopGameActivity;
import com.rennonix.ga.client.guild.game.GuildGameListActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.download.DownloadActivity;

/**
 * 根据广播的 action 跳转到对应界面
 */
public class NavigationReceiver extends BroadcastReceiver {

    private static final String TAG = NavigationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "receive action %s", intent.getAction());
        Intent jumpIntent =
            new Intent();

        // Cleared by the default branch, so no activity is started for an unmatched action.
        boolean validIntent = true;
        // Actions must match exactly; three use the com.rennonix.ga.client.UI prefix and two use
        // com.rennonix.ga.UI.
        switch (intent.getAction()) {
            case "com.rennonix.ga.client.UI.CHATTING":
                jumpIntent.setClass(context, ChattingActivity.class);
                break;
            case "com.rennonix.ga.client.UI.HOME":
                jumpIntent.setClass(context, HomeActivity.class);
                break;
            case "com.rennonix.ga.client.UI.guildgame":
                jumpIntent.setClass(context, GuildGameListActivity.class);
                break;
            case "com.rennonix.ga.UI.topgame":
                jumpIntent.setClass(context, TopGameActivity.class);
                break;
            case "com.rennonix.ga.UI.download":
                jumpIntent.setClass(context, DownloadActivity.class);
                break;
            default:
                validIntent = false;
                break;
        }
        if (validIntent) {
            if (intent.getExtras() != null) {
                jumpIntent.putExtras(intent.getExtras());
            }
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP with
            // SINGLE_TOP reuses a running instance of the target, closing activities above it and
            // delivering the intent to its onNewIntent.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.getApplicationContext().startActivity(jumpIntent);
        } else {
            Log.w(TAG, "invalid action");
        }
    }
}
