/*
 * Entry point for signup. A fresh start shows the verify-code step through SignUpNavigator, while
 * a recreated activity relies on its restored fragments. It owns a white-text TipDialog title bar
 * that fragments obtain through TitleBarProvider. The start helpers put a hasback flag in the
 * intent.
 */
package com.rennonix.ga.client.user.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ActivityRoute;
import unnamed.SignUpNavigator;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;

@ActivityRoute(uri = "signup", params = "hasback", paramTypes = 4)
public class SignUpActivity extends BaseActivity implements TitleBarProvider {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            SignUpNavigator.startVerifyCode(getSupportFragmentManager());
        }
        initWhiteTextTitleBar();
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            String topTag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
            // If the top back-stack entry is named after SummerSignupFragment, Back only resets
            // that fragment's countdown and nothing is popped. The fragment must carry that same
            // name as its tag for the lookup to find it.
            if (topTag != null && topTag.equals(SummerSignupFragment.class.getSimpleName())) {
                SummerSignupFragment f = (SummerSignupFragment) getSupportFragmentManager().findFragmentByTag(topTag);
                f.resetCountdown();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private TipDialog titleBar;

    public void initWhiteTextTitleBar() {
        titleBar = new TipDialog(this, true);
    }

    public static void start(Activity activity) {
        // Defaults hasback to true.
        start(activity, true);
    }

    @Override
    public TipDialog getWhiteTextTitleBar() {
        return titleBar;
    }

    public static void start(Activity activity, boolean b) {
        Intent intent = new Intent();
        intent.setClass(activity, SignUpActivity.class);
        intent.putExtra("hasback",b);
        activity.startActivity(intent);
    }
}
