/*
 * Base FragmentActivity that keeps a FinishReceiver registered for the lifetime of each instance,
 * offers handleFinish to close the activity, and shows a toast for permission request code 1.
 * Subclasses must call through to both onCreate and onDestroy, since registration and
 * unregistration happen only there; Android throws on unregistering a receiver that was never
 * registered.
 */
package com.rennonix.ga.client.common.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;

import unnamed.FinishReceiver;
import unnamed.PermissionHelper;
import unnamed.UiHelper;

/**
 * Each instance listens for the "com.rennonix.ga.client.UI.FINISH" action from onCreate until
 * onDestroy.
 */
public class FinishActivity extends FragmentActivity {

    /**
     * Holds the runtime subclass's simple name, so log lines from subclasses carry their own class
     * name.
     */
    public String tag = getClass().getSimpleName();

    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rennonix.ga.client.UI.FINISH");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Finishes only when flag is 0 and the activity is not already finishing; any other flag is
     * ignored, and a repeat call does nothing.
     */
    public void handleFinish(int flag) {
        boolean bFinished = isFinishing();
        if (!bFinished && flag == 0) {
            finish();
            Log.d(tag, "finish activity " + tag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 shows a toast only when verifyPermissions reports the request as
            // granted; other codes are left to the super call.
            case 1:
                if (PermissionHelper.verifyPermissions(permissions, grantResults)) {
                    UiHelper.showToastMessage(this, getString(R.string.apply_write_external_storage_succ));
                }
                break;
        }
    }
}
