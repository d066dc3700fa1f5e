/*
 * Hosts the guild join-request screen. The two start helpers pack a guild account, a source type
 * and a source type id into the intent extras, and the activity overload also adds a game name.
 * onCreate reads these extras back and lets FgmGuildVerify add itself under android.R.id.content.
 * It then hands the fragment the ConfirmDialog title bar, which the fragment fills in on resume
 * and resets on pause.
 */
package com.rennonix.ga.client.guild.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActGuildApplyVerify
    extends BaseActivity
{

    /**
     * This overload sends no game name, so onCreate reads a null gamename extra for screens
     * started from a fragment.
     */
    public static void start(Fragment fragment, String guildAccount, int sourceType, int sourceTypeId)
    {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ActGuildApplyVerify.class);
        intent.putExtra("guildAccount", guildAccount);
        intent.putExtra("sourcetype", sourceType);
        intent.putExtra("sourcetypeid", sourceTypeId);
        fragment.startActivity(intent);
    }

    public static void start(FragmentActivity activity, String guildAccount, int sourceType, int sourceTypeId, String gameName)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ActGuildApplyVerify.class);
        intent.putExtra("guildAccount", guildAccount);
        intent.putExtra("sourcetype", sourceType);
        intent.putExtra("sourcetypeid", sourceTypeId);
        intent.putExtra("gamename", gameName);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title bar is created before the fragment exists and is handed over right after
        // newInstance. The fragment only touches it in onResume, which runs after that hand-over.
        ConfirmDialog titleBar = new ConfirmDialog(this);
        Intent intent = getIntent();
        // The extra keys here ("guildAccount", "sourcetype") differ from the argument keys
        // FgmGuildVerify reads ("guildaccount"). newInstance translates between them, so the two
        // sets must not be mixed up.
        String guildAccount = intent.getStringExtra("guildAccount");
        // A missing sourcetype falls back to 1 and a missing sourcetypeid to 0, the same defaults
        // FgmGuildVerify uses for its own arguments.
        int sourceType = intent.getIntExtra("sourcetype", 1);
        int sourceTypeId = intent.getIntExtra("sourcetypeid", 0);
        String gameName = intent.getStringExtra("gamename");
        FgmGuildVerify fragment = FgmGuildVerify.newInstance(getSupportFragmentManager(), guildAccount, sourceType, sourceTypeId, gameName);
        fragment.setTitleBar(titleBar);
    }

    protected void onPause()
    {
        super.onPause();
    }
}
