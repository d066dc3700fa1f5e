/*
 * Hosts the welcome fragment under a welcome-colored status bar; on back the whole task goes to
 * the background instead of closing this screen.
 */
package com.rennonix.ga.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

public class ActWelcome extends BaseActivity {

    public static void start(Context from) {
        Intent starter = new Intent();
        starter.setClass(from, ActWelcome.class);
        from.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compatStatusColor(R.color.status_bar_welcome);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already added, so adding again would stack a second one.
        if (savedInstanceState == null) {
            FgmWelcome.showWelcome(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
