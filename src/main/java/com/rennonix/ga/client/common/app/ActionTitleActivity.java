/*
 * Reads an integer "back_target" extra from the intent, defaulting to 0, on create and on each new
 * intent. On back press BackActionHandler gets that value first, and the normal back behavior runs
 * only when the handler declines.
 */
package com.rennonix.ga.client.common.app;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BackActionHandler;

public abstract class ActionTitleActivity extends BaseTitleActivity {

    private int backTarget;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        getTargetValue();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getTargetValue();
    }

    private void getTargetValue() {
        backTarget = getIntent().getIntExtra("back_target", 0);
    }

    @Override
    public void onBackPressed() {
        if (!BackActionHandler.handleBackAction(this, backTarget)) {
            super.onBackPressed();
        }
    }

}
