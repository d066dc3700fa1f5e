/*
 * Reads the "back_target" intent extra (default 0) on create and on each new intent, and logs it.
 * Back presses go to BackActionHandler first and fall back to the default behavior when it
 * declines. hasBackTarget reports whether the stored value counts as an action code for
 * BackAction.
 */
package com.rennonix.ga.client.common.app;

import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.base.util.Log;

import unnamed.BackAction;
import unnamed.BackActionHandler;

public class BackActionActivity extends BaseActivity {

    private int backTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTargetValue();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initTargetValue();
    }

    private void initTargetValue() {
        backTarget = getIntent().getIntExtra("back_target", 0);
        Log.i(tag, "targetValue %d", backTarget);
    }

    @Override
    public void onBackPressed() {
        if (!BackActionHandler.handleBackAction(this, backTarget)) {
            super.onBackPressed();
        }
    }

    public boolean hasBackTarget() {
        return BackAction.isActionCode(backTarget);
    }

}
