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
     * This overload puts no "gamename" extra, so onCreate reads null for the game name.
     */
    public static void start(Fragment fragment, String s, int i, int j)
    {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ActGuildApplyVerify.class);
        intent.putExtra("guildAccount", s);
        intent.putExtra("sourcetype", i);
        intent.putExtra("sourcetypeid", j);
        fragment.startActivity(intent);
    }

    /**
     * Same extras as the Fragment overload, plus "gamename".
     */
    public static void start(FragmentActivity fragmentactivity, String s, int i, int j, String s1)
    {
        Intent intent = new Intent();
        intent.setClass(fragmentactivity, ActGuildApplyVerify.class);
        intent.putExtra("guildAccount", s);
        intent.putExtra("sourcetype", i);
        intent.putExtra("sourcetypeid", j);
        intent.putExtra("gamename", s1);
        fragmentactivity.startActivity(intent);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ConfirmDialog confirmdialog = new ConfirmDialog(this);
        Intent intent = getIntent();
        String s = intent.getStringExtra("guildAccount");
        // Defaults 1 and 0 match the defaults FgmGuildVerify uses when it reads its own arguments.
        int i = intent.getIntExtra("sourcetype", 1);
        int j = intent.getIntExtra("sourcetypeid", 0);
        String s1 = intent.getStringExtra("gamename");
        // newInstance adds the fragment to android.R.id.content itself; this activity sets no
        // content view. It also moves "guildAccount" to the lowercase "guildaccount" key.
        FgmGuildVerify fgmguildverify = FgmGuildVerify.newInstance(getSupportFragmentManager(), s, i, j, s1);
        // commit() only schedules the transaction, so the title bar is in place before the
        // fragment's onResume uses it.
        fgmguildverify.setTitleBar(confirmdialog);
    }

    protected void onPause()
    {
        super.onPause();
    }
}
