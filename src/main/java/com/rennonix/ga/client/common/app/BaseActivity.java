/*
 * Shared activity base that ties lifecycle callbacks to app-wide services. On resume it clears the
 * paused flag and shows a non-cancelable alert if the network manager reports a kick or an
 * auto-login failure. It then re-registers events for subclasses that opt in, registers as an
 * EventCenter handler and reports a launch behavior; onPause undoes the registration and onDestroy
 * releases images, keyboard, events and manager callbacks. It also routes the volume keys to the
 * team voice, voice or music stream, and offers status bar color and dark-icon helpers chosen by
 * API level or reflection.
 */
package com.rennonix.ga.client.common.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.game.IGameEvent;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ActivityBackHelper;
import unnamed.ActivityService;
import unnamed.AppBehavior;
import unnamed.AutoLoginFailInfo;
import unnamed.AutoLoginFailLogoutClickListener;
import unnamed.ChannelService;
import unnamed.DebugTimer;
import unnamed.DialogPrimaryClickListener;
import unnamed.DialogSecondaryClickListener;
import unnamed.ErrorCodes;
import unnamed.INetworkManager;
import unnamed.ImageLoader2;
import unnamed.KeyboardUtil;
import unnamed.KickedLogoutClickListener;
import unnamed.LogoutClickListener;
import unnamed.ManagerProxy;
import unnamed.NetworkType;
import unnamed.StatusBarTintHelper;
import unnamed.StrongAlertDialog;
import unnamed.TeamVoiceService;
import unnamed.VoiceManager;

public class BaseActivity extends FinishActivity implements IGameEvent.IGameDownloadNetworkChangeEvnet, INetworkEvent.NetworkStateChangeEvent {

    /**
     * Set false in onResume and true in onPause, so isPaused reports whether the activity is
     * currently outside the resumed state.
     */
    private boolean paused;
    /**
     * Created on the first showStrongAlert call and reused afterwards, so one dialog instance
     * serves every strong alert of this activity.
     */
    private StrongAlertDialog strongAlert = null;

    /**
     * Only read on API 19–20, where it records that compatStatusColor has already created the tint
     * helper, so later calls recolor instead.
     */
    private boolean statusColorApplied = false;
    /**
     * Last color resource passed to either status color method; it is recorded even on API levels
     * where no color is applied.
     */
    private int statusBarColorRes = R.color.state_bar_bg_color_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugTimer.begin(tag);
        Log.i(tag, tag + " onCreate " + (savedInstanceState == null));
        NotifyHelper.prepare(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(tag, tag + " onStart");
    }

    /**
     * Hook for subclasses to register their event sources; called from onResume only when
     * willRemoveEventSourceOnPause returns true.
     */
    protected void addEvents() {
    }

    /**
     * Subclasses return true to have their event sources removed in onPause and re-added through
     * addEvents in onResume. With the default false, sources stay registered until onDestroy.
     */
    protected boolean willRemoveEventSourceOnPause() {
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugTimer.begin(tag + " onResume Start");
        Log.i(tag, tag + " onResume");
        paused = false;

        // A pending kick takes precedence: when kick info exists the auto-login failure is not
        // checked, so at most one strong alert is raised per resume.
        String kickedInfo = ManagerProxy.getManager(INetworkManager.class).getKickedInfo();
        if (kickedInfo != null) {
            Log.i(tag, "on kicked, info =" + kickedInfo);
            onKicked(kickedInfo);
        } else {
            AutoLoginFailInfo autoLoginFailInfo = ManagerProxy.getManager(INetworkManager.class).getAutoLoginFailInfo();
            if (autoLoginFailInfo != null) {
                Log.i(tag, "auto login fail , code = " + autoLoginFailInfo.code);
                onAutoLoginFailed(autoLoginFailInfo);
            }
        }


        // Pairs with the removeSource call in onPause, so opted-in subclasses have their events
        // registered only while resumed.
        if (willRemoveEventSourceOnPause()) {
            addEvents();
        }

        // Added on every resume and removed on every pause, so this activity is an EventCenter
        // handler only while in the foreground.
        addNetworkStateListening();
        ManagerProxy.getManager(ActivityService.class).reportAppBehavior(AppBehavior.LAUNCH_APP, null);
        DebugTimer.end(tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(tag, tag + " onPause");
        paused = true;

        if (willRemoveEventSourceOnPause()) {
            EventCenter.removeSource(this);
        }

        removeNetworkStateListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(tag, tag + " onStop");
    }

    @Override
    protected void onDestroy() {
        Log.i(tag, tag + " onDestroy");
        // Releases per-activity resources before super.onDestroy: images loaded for this activity,
        // the focused soft keyboard, its event sources and every manager callback registered by
        // it.
        ManagerProxy.getManager(ImageLoader2.class).removeImages(this);
        KeyboardUtil.hideFocusedSoftInput(this);
        EventCenter.removeSource(this);
        ManagerProxy.removeAllCallbacks(this);
        super.onDestroy();
    }

    /**
     * Empty default; subclasses override it to react to network type changes.
     */
    @Override
    public void onNetworkStateChange(NetworkType oldNet, NetworkType newNet) {

    }

    @Override
    public void onKicked(String info) {
        // The kick, session timeout and auto-login failure handlers all show the shared strong
        // alert, each with its own message and a listener that receives this activity.
        showStrongAlert(info, new KickedLogoutClickListener(this));
    }

    @Override
    public void onSessionTimeout() {
        showStrongAlert(getString(R.string.msg_session_timed_out), new LogoutClickListener(this));
    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo info) {
        // A blank message in the failure info is replaced by the text ErrorCodes gives for its
        // code.
        showStrongAlert(StringUtils.isBlank(info.msg) ? ErrorCodes.getErrorMessage(info.code) : info.msg, new AutoLoginFailLogoutClickListener(this));
    }

    private void addNetworkStateListening() {
        EventCenter.addHandler(this);
    }

    private void removeNetworkStateListening() {
        EventCenter.removeHandler(this);
    }


    /**
     * The single dialog is reused, so its message and negative button listener are overwritten on
     * every call. setCancelable(false) keeps back presses and outside taps from dismissing it,
     * leaving only the button.
     */
    protected void showStrongAlert(String content, DialogInterface.OnClickListener listener) {
        Log.i(tag, "will show strong alert, content:" + content);
        if (strongAlert == null) {
            strongAlert = new StrongAlertDialog(this);
        }
        strongAlert.setMessage(content);
        strongAlert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.i_know), listener);
        strongAlert.setCancelable(false);
        strongAlert.show();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    protected boolean isMusicVoiceVolume() {
        return false;
    }

    /**
     * Consumes both volume keys, so they never reach the default handler. The target is team voice
     * when in a room or channel, else the voice stream unless isMusicVoiceVolume returns true,
     * else the music stream. Each press moves by one seventh of that stream's maximum, at least 1:
     * a maximum of 15 gives 15 / 7 = 2, while a maximum of 5 gives 0 and so a step of 1.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
            TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
            if (teamVoiceService.isInRoom() || ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                int currentTeamVoiceVolume = teamVoiceService.getTeamVoiceCurrentVolume();
                int stepValue = teamVoiceService.getTeamVoiceMaxVolume() / 7;
                // No clamping happens here; at volume 1 with a step of 2 the value passed is -1,
                // and handling it is left to the setter.
                teamVoiceService.setTeamVoiceVolume(currentTeamVoiceVolume - (stepValue == 0 ? 1 : stepValue), true, true);
            } else if (!isMusicVoiceVolume()) {
                int currentVoiceVolume = voiceManager.getVoiceVolume();
                int stepValue = voiceManager.getVoiceMaxVolume() / 7;
                voiceManager.setStreamTypeVoiceVolume(currentVoiceVolume - (stepValue == 0 ? 1 : stepValue), true, true);
            } else {
                int currentMusicVoiceVolume = voiceManager.getMusicVoiceVolume();
                int stepValue = voiceManager.getMusicVoiceMaxVolume() / 7;
                voiceManager.setMusicStreamVoiceVolume(currentMusicVoiceVolume - (stepValue == 0 ? 1 : stepValue), true, true);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
            TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
            if (teamVoiceService.isInRoom() || ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                int currentTeamVoiceVolume = teamVoiceService.getTeamVoiceCurrentVolume();
                int stepValue = teamVoiceService.getTeamVoiceMaxVolume() / 7;
                teamVoiceService.setTeamVoiceVolume(currentTeamVoiceVolume + (stepValue == 0 ? 1 : stepValue), true, true);
            } else if (!isMusicVoiceVolume()) {
                int currentVoiceVolume = voiceManager.getVoiceVolume();
                int stepValue = voiceManager.getVoiceMaxVolume() / 7;
                voiceManager.setStreamTypeVoiceVolume(currentVoiceVolume + (stepValue == 0 ? 1 : stepValue), true, true);
            } else {
                int currentMusicVoiceVolume = voiceManager.getMusicVoiceVolume();
                int stepValue = voiceManager.getMusicVoiceMaxVolume() / 7;
                voiceManager.setMusicStreamVoiceVolume(currentMusicVoiceVolume + (stepValue == 0 ? 1 : stepValue), true, true);
            }
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onWifiChangeToMobile() {
        Log.i(tag, "onWifiChangeToMobile");
        // Builds a two-button dialog, a "later" negative and an acknowledging positive, whose
        // listeners both get this activity and the dialog; it is shown with an empty fragment tag.
        AlertDialogFragment dialog = AlertDialogFragment.createWithTitle(getString(R.string.download_net_change_tips));
        dialog.setNegativeOverride(getString(R.string.later_download));
        dialog.setPositiveOverride(getString(R.string.i_know));
        dialog.setPositiveClickListener(new DialogPrimaryClickListener(this, dialog));
        dialog.setNegativeClickListener(new DialogSecondaryClickListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sets or clears only the translucent-status bit, leaving every other window flag as it was,
     * then writes the attributes back to the window.
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public int getCurrentStatusBarColorRes() {
        return statusBarColorRes;
    }

    /**
     * Unlike compatStatusColor, the API 19–20 branch creates a new tint helper with second
     * argument true on every call and never touches statusColorApplied. Below API 19 only the
     * resource is recorded.
     */
    public void compatChattingStatusColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        statusBarColorRes = colorRes;

        // API 21+ colors the status bar natively; API 19–20 makes it translucent and tints it
        // through the helper; lower levels get no color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            setTranslucentStatus(true);
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this, true);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(color);
        }
    }

    @Override
    public void onBackPressed() {
        // The dark status bar is applied before the default back handling runs.
        ActivityBackHelper.applyDarkStatusBar(this);
        super.onBackPressed();
    }

    /**
     * On API 19–20 only the first call makes the status bar translucent and creates a tint helper
     * with second argument false. Afterwards statusColorApplied sends calls to the else branch.
     */
    public void compatStatusColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        statusBarColorRes = colorRes;

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            if (!statusColorApplied) {
                setTranslucentStatus(true);
                StatusBarTintHelper tintManager = new StatusBarTintHelper(this, false);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(color);
                statusColorApplied = true;
            } else {
                // The tint view is already installed; recolor it directly.
                ViewGroup mRootView = (ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
                // Relies on the tint view being the first child of the decor view's first child;
                // with a different hierarchy another view receives the color.
                View rootTopView = mRootView.getChildAt(0);
                rootTopView.setBackgroundColor(color);
            }
        }
    }

    // Toggles dark status bar icons on MIUI through its hidden window API.
    public void setMiStatusBarDarkMode(boolean darkmode, Activity activity) {
        // The flag constant is read from a class that exists only on some system builds; elsewhere
        // Class.forName throws. Every failure is caught and printed, so callers get no signal
        // either way.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag always goes as the second argument; the first is the flag to enable dark
            // mode or 0 to disable it.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toggles dark status bar icons on Flyme through its hidden layout params fields.
    public boolean setMzStatusBarDarkMode(boolean dark, Activity activity) {
        // Returns false when the window is null or any reflection step fails, and true once the
        // flag field is written and the attributes reapplied.
        boolean result = true;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, hence the null receiver, while the flag word is read
                // from this window's own attributes; only that bit is set or cleared before
                // writing back.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                Log.e("MeiZu", "setStatusBarDarkIcon: failed");
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

}
