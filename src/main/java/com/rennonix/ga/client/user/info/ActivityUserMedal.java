/*
 * A host activity that only shows FgmUserMedal for a user id taken from the "uid" extra.
 */
package com.rennonix.ga.client.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

public class ActivityUserMedal extends BaseActivity {
    /**
     * Public key shared by start(Context, int) and onCreate.
     */
    public static String uidExtra = "uid";

    public static void start(Context act, int uid) {
        Intent intent = new Intent();
        intent.setClass(act, ActivityUserMedal.class);
        intent.putExtra(uidExtra, uid);
        act.startActivity(intent);
    }

    public static void start(Context act) {
        Intent intent = new Intent();
        intent.setClass(act, ActivityUserMedal.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument start omits the extra, so the default of 0 is passed to the fragment.
        FgmUserMedal.show(this.getSupportFragmentManager(), getIntent().getIntExtra(uidExtra, 0));
    }
}
