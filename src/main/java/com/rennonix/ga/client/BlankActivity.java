/*
 * Invisible entry screen that routes its launching intent. A kill-UI action finishes it, a logout
 * action logs out and is rerouted as login, and any other action goes to ActionRouter along with
 * whether phone-state permission is held. Routing runs on first creation, on each new intent, and
 * on resume when the should_restore preference is true.
 */
package com.rennonix.ga.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.FinishActivity;

import unnamed.ActionRouter;
import unnamed.DebugTimer;
import unnamed.ManagerProxy;
import unnamed.MemoryTrimmer;
import unnamed.PermissionHelper;

/**
 * 空页面入口
 */
public class BlankActivity extends FinishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(new View(this));

        DebugTimer.logPoint("Application", tag);
        Log.i(tag, tag + " onCreate");

        // A saved state means the activity was recreated and its intent already routed, so it is
        // not routed a second time.
        if (savedInstanceState == null) {
            Log.d(tag, "first in, jump next page");
            dispatchIntent(getIntent());
        }
    }

    @Override
    public void handleFinish(int finishFrom) {
        boolean shouldFinish = !isFinishing();

        // Finishes only when finishFrom is 1 and the activity is not already finishing; any other
        // value leaves it open.
        shouldFinish = shouldFinish && (finishFrom == 1);
        if(shouldFinish) {
            finish();
            Log.d(tag, "finish activity " + this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean shouldJumpNext = ResourceHelper.getPreferencesProxy("tt_voice_app").getBoolean("should_restore", false);

        Log.i(tag, tag + " onResume, shouldJumpNext = " + shouldJumpNext);
        // Routes the intent kept by setIntent, so a resume after onNewIntent uses the newest
        // intent.
        if (shouldJumpNext) {
            unnamed.MemoryTrimmer.setShouldRestore(false);
            dispatchIntent(getIntent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        if(intent == null){
            Log.w(tag, "invalid new intent");
        }
        // setIntent stores the new intent so later getIntent calls, such as the one in onResume,
        // see it rather than the first launch intent.
        setIntent(intent);
        dispatchIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(tag, tag + " onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, tag + " onDestroy");
    }

    private void dispatchIntent(Intent intent) {
        String action = intent.getAction();
        Log.i(tag, tag + " onNewIntent action = " + action);
        if("com.rennonix.ga.action.killUI".equals(action)){
            Log.i(tag, "rev kill ui action.");
            finish();
        } else if("com.rennonix.ga.action.logout".equals(action)){
            unnamed.ManagerProxy.onLogout();
            // The same intent object is reused with only its action changed to login, so its
            // extras reach the router unchanged.
            intent.setAction("com.rennonix.ga.action.login");
            unnamed.ActionRouter.routeIntent(this, intent, unnamed.PermissionHelper.hasPhoneStatePermission(this));
        }else{
            unnamed.ActionRouter.routeIntent(this, intent, unnamed.PermissionHelper.hasPhoneStatePermission(this));
        }
    }
}
