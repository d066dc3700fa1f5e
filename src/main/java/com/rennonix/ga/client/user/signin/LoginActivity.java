/*
 * Login host activity. On a fresh start it adds LoginFragment when there is no last login info or
 * a change of account is requested, and ReLoginFragment otherwise. After recreation it leaves the
 * restored fragment in place. It owns one TipDialog title bar that fragments fetch through
 * TitleBarProvider. Back presses either use default handling or send the task to the background,
 * depending on the launch source and the fragment back stack.
 */
package com.rennonix.ga.client.user.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.AccountService;
import unnamed.ActivityBackHelper;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.ActivityRoute;
import unnamed.TipDialog;
import unnamed.TitleBarProvider;

@ActivityRoute(uri = "login", params = {"changeAccount", "fromWelcome"}, paramTypes = {4, 2})
public class LoginActivity extends BaseActivity implements TitleBarProvider {

	private TipDialog titleBar;
	// Holds the int "fromWelcome" extra: startFromWelcome sets 1, and the other starters leave it
	// absent, which reads as 0.
	int loginSource;

	public LoginActivity() {
		loginSource = 0;
	}

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void startFromWelcome(Context context) {
		Intent intent = new Intent();
		intent.putExtra("fromWelcome", 1);
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}

	// When keepStack is true, CLEAR_TOP is not set, so existing activities above stay in place.
	// "changeAccount" always forces the full login form.
	public static void start(Activity activity, boolean keepStack) {
		Intent intent = new Intent();
		if (!keepStack) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.putExtra("changeAccount", true);
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs, for example, "onCreate, have savedInstanceState = true" after recreation.
		StringBuilder message = new StringBuilder("onCreate, have savedInstanceState = ").append(savedInstanceState != null);
		Log.i(this.tag, message.toString());
		this.loginSource = getIntent().getIntExtra("fromWelcome", 0);
		ContactInfo2 lastLoginInfo = ManagerProxy.getManager(AccountService.class).getLastLoginInfo();
		boolean changeAccount = getIntent().getBooleanExtra("changeAccount", false);
		if (savedInstanceState != null) {
			// The fragment manager has already restored the previous fragment.
		} else if (lastLoginInfo == null || changeAccount) {
			LoginFragment.show(getSupportFragmentManager());
		} else {
			ReLoginFragment.show(getSupportFragmentManager());
		}
		// The fragment commits above run only after onCreate returns, so the title bar built here
		// exists before a fragment's setupTitleBar reads it.
		initWhiteTextTitleBar();
	}

	@Override
	public void onBackPressed() {
		ActivityBackHelper.applyDarkStatusBar(this);
		// When launched from welcome, back uses default handling, which can finish the activity.
		// Otherwise back pops fragments while any are stacked. With none left the task goes to the
		// background instead of finishing, as after LoginFragment.show, which adds its fragment
		// with no back-stack entry.
		if (this.loginSource == 1) {
			super.onBackPressed();
		} else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			moveTaskToBack(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initWhiteTextTitleBar() {
		this.titleBar = new TipDialog(this, false);
	}

	@Override
	public TipDialog getWhiteTextTitleBar() {
		return this.titleBar;
	}
}
