/*
 * Hosts the password-recovery flow. On a fresh start it places FindPasswordFragment in the content
 * view with the launching intent, and on recreation it leaves restoring to the fragment manager.
 * It creates a white-text TipDialog title bar and hands it out through TitleBarProvider, so a
 * fragment can fetch it once its view is built. Back presses are routed by the name of the top
 * back-stack entry.
 */
package com.rennonix.ga.client.user.signin;

import android.os.Bundle;
import android.view.WindowManager;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.user.FindPasswordFragment;
import com.rennonix.ga.client.user.VerifyCodeFragment;

import unnamed.TipDialog;
import unnamed.TitleBarProvider;

public class LoginProblemActivity extends BaseActivity implements TitleBarProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            FindPasswordFragment.show(android.R.id.content, getSupportFragmentManager(), getIntent());
        }
        initWhiteTextTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume keeps the keyboard hidden and stops the window from resizing or panning for
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            String topTag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
            // When the top entry carries VerifyCodeFragment's simple name, the press only stops
            // that fragment's countdown and is consumed. The lookup needs the fragment to use the
            // same name as its tag. Any other entry, or an empty stack, gets the default handling.
            if (topTag != null && topTag.equals(VerifyCodeFragment.class.getSimpleName())) {
                VerifyCodeFragment f = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(topTag);
                f.stopCountdown();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private TipDialog whiteTextTitleBar;

    public void initWhiteTextTitleBar() {
        this.whiteTextTitleBar = new TipDialog(this, true);
    }

    @Override
    public TipDialog getWhiteTextTitleBar() {
        return whiteTextTitleBar;
    }
}
