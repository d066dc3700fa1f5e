/*
 * Shows a full-screen splash image, then sends the user on to login, home, a web page or a blank
 * activity. onCreate chooses between a per-user promotional image, read from "userconfig"
 * preferences, and the default background. onStart either requests the needed permissions or posts
 * navigateRunnable on the main-thread handler after the display time. Permission results, a return
 * through onActivityResult, and a tap on the image all cancel that pending runnable before
 * navigating. The permissionRequested flag tells onStart whether permissions were granted after
 * being asked for in this instance.
 */
package com.rennonix.ga.client.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.network.NotifyService;

import unnamed.ActivityService;
import unnamed.AccountService;
import unnamed.ContactInfo2;
import unnamed.DebugTimer;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.PermissionHelper;
import unnamed.SplashJumpRunnable;
import unnamed.SplashSettingsClickListener;
import unnamed.SplashUrlClickListener;
import unnamed.StatisticReporter;
import unnamed.TimeService;

public class SplashActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * 默认显示时间1秒
     */
    private static long DEFAULT_SPLASH_DISPLAY_TIME = 1000;
    /**
     * onRequestPermissionsResult and onActivityResult both match on this value, so a result under
     * any other code is ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final String PERMISSION_DIALOG_TAG = "splash_permission_dialog";

    private static String TAG = "SplashActivity";
    private ImageView splashImage;
    /**
     * Every post and removal of navigateRunnable goes through this one main-looper handler, so
     * removeCallbacks finds it and the navigation runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AlertDialogFgm permissionDialog;

    /**
     * These static bridges expose private methods and state to code outside this class.
     */
    public static void navigateNext(SplashActivity activity) {
        activity.proceedToNext();
    }

    public static void onSplashUrlClick(SplashActivity activity, String url) {
        activity.openSplashUrl(url);
    }

    public static AlertDialogFgm getPermissionDialog(SplashActivity activity) {
        return activity.permissionDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugTimer.logPoint("Application", TAG);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        splashImage = (ImageView) findViewById(R.id.splash_image);

        // 闪屏页在显示时间内才显示，否则显示默认闪屏页
        if (shouldShowSplash()) {
            // The uid is formatted into every preference key, so uid 42 reads
            // "splash_activity_screen_url_42" and "splash_activity_action_url_42".
            int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
            PreferencesProxy sp = ResourceHelper.getPreferencesProxy("userconfig");
            String imgUrl = sp.getString(String.format(
                    "splash_activity_screen_url_%d", myUid));
            String url = sp.getString(String.format(
                    "splash_activity_action_url_%d", myUid));
            String imgCache = "";
            // If getSplashImg throws an AssertionError, it is only logged and imgCache stays
            // empty, so loadSplashBitmap returns null and the default background is shown.
            try {
                imgCache = ManagerProxy.getManager(ActivityService.class)
                        .getSplashImg(imgUrl);
            } catch (AssertionError e){
                Log.d(TAG, "error:" + e + " imgUrl:" + imgUrl);
            }
            Log.d(TAG, "imgCache" + imgCache);
            Bitmap bm = loadSplashBitmap(imgCache);
            if (bm != null) {
                splashImage.setImageBitmap(bm);
                // The stored value is in seconds, so 3 becomes 3000 ms. It is set only when a
                // custom image decoded, and because the field is static it also holds for later
                // instances in the same process.
                DEFAULT_SPLASH_DISPLAY_TIME = sp.getInt(String.format(
                        "splash_activity_continue_time_%d", myUid)) * 1000;
                Log.d(TAG, "DEFAULT_SPLASH_DISPLAY_TIME" + DEFAULT_SPLASH_DISPLAY_TIME);
                // Only a custom image is clickable toward the action url; the default background
                // gets no listener.
                splashImage.setOnClickListener(new SplashUrlClickListener(this, url));
            } else {
                splashImage.setImageResource(R.drawable.activity_splash_bg);
            }
        } else {
            splashImage.setImageResource(R.drawable.activity_splash_bg);
        }
    }

    private void scheduleNavigation() {
        // The delay is 1000 ms unless onCreate replaced it with the stored per-user time.
        handler.postDelayed(navigateRunnable, DEFAULT_SPLASH_DISPLAY_TIME);
    }

    private Runnable navigateRunnable = new SplashJumpRunnable(this);

    private void proceedToNext() {
        // The login screen is opened without finishing this activity, while the home path finishes
        // it.
        if (needsLogin()) {
            openLoginPage();
        } else {
            openWelcome();
        }
    }

    private void openSplashUrl(String url) {
        boolean needLogin = needsLogin();
        // Cancelling first stops the timed jump from firing after the tap has already navigated.
        handler.removeCallbacks(navigateRunnable);
        if (needLogin) {
            openLoginPage();
        } else {
            Bundle newIntent = new Bundle();
            newIntent.putString("com.rennonix.ga.extra.url", url);
            NavigationUtil.openWebPageFromBundle(this, newIntent);
            StatisticReporter.reportEvent(null, "splash_activity", url);
            finish();
        }
    }

    private Bitmap loadSplashBitmap(String path) {
        Bitmap bm = null;
        // Returns null for an empty path or a missing file, and BitmapFactory.decodeFile also
        // yields null for an undecodable file. In each case onCreate falls back to the default
        // drawable.
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "return null for path null");
            return null;
        } else {
            if (!FileUtils.isFileExist(path)) {
                Log.i(TAG, "return null for file null");
                return null;
            }
            bm = BitmapFactory.decodeFile(path);
            Log.d(TAG, "bitmap " + bm);
        }
        return bm;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing any pending post before possibly scheduling again means a restart of the
        // activity never leaves two navigations queued.
        handler.removeCallbacks(navigateRunnable);
        Log.i(TAG, "onStart");
        if (PermissionHelper.hasPhoneStatePermission(this)) {
            Log.i("permission", TAG + "onStart with permission");
            splashImage.setClickable(true);
            // permissionRequested becomes true only in the else branch below, so true here means
            // permission was granted after this instance asked for it, and the timed splash is
            // skipped.
            if (permissionRequested) {
                // 从系统设置页面返回到闪屏，这时候直接进入
                enterMain();
            } else {
                // 已有权限，常规流程
                scheduleNavigation();
            }
        } else {
            Log.i("permission", TAG + "onStart no permission");
            // 没有权限，调用系统权限申请
            splashImage.setClickable(false);
            // This is set before the request so that the next onStart with permission held takes
            // the enterMain path.
            permissionRequested = true;
            PermissionHelper.requestAppPermissions(this, REQUEST_CODE_PERMISSION);
        }
    }

    // permission request callback
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // On a grant, the app is entered at once. On a denial, a dialog is built once and
                // reused until onStop clears it; it cannot be cancelled and has no negative
                // button, leaving only the settings button.
                if (PermissionHelper.verifyPermissions(permissions, grantResults)) {
                    splashImage.setClickable(true);
                    enterMain();
                } else {
                    splashImage.setClickable(false);
                    if (permissionDialog == null) {
                        permissionDialog = AlertDialogFgm.createWithButtons("提示", "TT语音需要你的通话、录音及存储权限，否则TT语音将无法运行");
                        permissionDialog.setCancelableOnTouchOutside(false);
                        permissionDialog.setCancelable(false);
                        permissionDialog.setNegativeVisible(false);
                        permissionDialog.setPositiveText("去设置");
                        permissionDialog.setPositiveListener(new SplashSettingsClickListener(this));
                    }
                    permissionDialog.show(getSupportFragmentManager(), PERMISSION_DIALOG_TAG);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This field is written only in onStart and never reset within an instance.
     */
    private boolean permissionRequested;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Entry happens only if the permission is now held; otherwise the splash stays as it
            // is.
            if (PermissionHelper.hasPhoneStatePermission(this)) {
                enterMain();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        handler.removeCallbacks(navigateRunnable);
        // The dialog is dismissed and nulled so that the next denial builds a fresh one.
        if (permissionDialog != null && !permissionDialog.isDetached()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before super sees it, so the splash cannot be left
        // before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The splash is shown only for a non-zero uid whose stored window has start no later than end,
     * with TimeService.inPeriod deciding the current time. For example, a start of 100 s and an
     * end of 50 s returns false without asking TimeService.
     */
    private boolean shouldShowSplash() {
        int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
        if (uid == 0) {
            return false;
        }

        boolean card = false;
        PreferencesProxy sp = ResourceHelper.getPreferencesProxy("userconfig");
        long currentTime = System.currentTimeMillis();
        // The 1000L factor makes the seconds-to-milliseconds product a long rather than an int
        // multiplication.
        long splashStartTime = 1000L * sp.getInt(String.format("splash_activity_start_time_%d", uid));
        long splashEndTime = 1000L * sp.getInt(String.format("splash_activity_end_time_%d", uid));

        Log.d(TAG, "current " + currentTime);
        Log.d(TAG, "start   " + splashStartTime);
        Log.d(TAG, "end     " + splashEndTime);

        if (splashStartTime > splashEndTime) {
            Log.i(TAG, "do not show splash for wrong time");
            return false;
        } else {
            card = ManagerProxy.getManager(TimeService.class).inPeriod(currentTime,
                    splashStartTime, splashEndTime);
            return card;
        }
    }

    private void enterMain() {
        // The NotifyService start is sent before navigating, with the ensureNetProcess action.
        Intent tmpIntent = new Intent(this, NotifyService.class);
        tmpIntent.setAction("com.rennonix.ga.service.network.ensureNetProcess");
        startService(tmpIntent);

        handler.removeCallbacks(navigateRunnable);

        Intent passedIntent = this.getIntent();
        // An action on the launching intent is forwarded to the blank activity: launched with
        // action X, it gets X. Otherwise a plain blank activity starts. The splash finishes in
        // both cases.
        if (passedIntent != null && !TextUtils.isEmpty(passedIntent.getAction())) {
            NavigationUtil.startBlankActivityWithAction(this, passedIntent.getAction());
            finish();
        } else {
            NavigationUtil.startBlankActivity(this);
            finish();
        }
    }

    private boolean needsLogin() {
        // Login is needed when the last user logged out or when there is no last-login record.
        AccountService accountSrv = ManagerProxy.getManager(AccountService.class);
        ContactInfo2 rtn = accountSrv.getLastLoginInfo();
        return accountSrv.isLastUserLogout() || rtn == null;
    }

    private void openLoginPage() {
        NavigationUtil.startLoginActivity(this);
    }

    private void openWelcome() {
        NavigationUtil.startHomeActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
