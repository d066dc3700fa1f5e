/*
 * Shows the welcome_new layout and starts a DexLoadTask on creation; onBackPressed is empty, so
 * back presses are ignored on this screen.
 */
package com.rennonix.ga.client;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.FinishActivity;

import unnamed.DexLoadTask;

public class DexLoadActivity extends FinishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_new);
        DexLoadTask dexTask = new DexLoadTask(this);
        dexTask.execute();
    }

    @Override
    public void onBackPressed() {
        // nothing
    }
}
