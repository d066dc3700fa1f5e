/*
 * Builds a title-bar screen in a fixed onCreate sequence, then reacts to session and network
 * events and routes the volume keys. onCreate is final and runs, in order, window setup,
 * status-bar tinting, the content view, either a fragment or the subclass hook, and finally
 * binding the TitleBarView, which must exist in the layout under R.id.title_bar. Subclasses
 * customise through the protected hooks (layout id, fragment, status-bar color, initTitleBar)
 * rather than by overriding onCreate. On resume it checks the network manager for a kick or
 * auto-login failure and shows a non-cancelable alert. Event handlers are registered on resume and
 * removed on pause and destroy.
 */
package com.rennonix.ga.client.common.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.game.IGameEvent.IGameDownloadNetworkChangeEvnet;
import com.rennonix.ga.service.network.INetworkEvent.NetworkStateChangeEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import unnamed.ActivityBackHelper;
import unnamed.ActivityService;
import unnamed.AppBehavior;
import unnamed.AutoLoginFailInfo;
import unnamed.ChannelService;
import unnamed.DebugTimer;
import unnamed.ErrorCodes;
import unnamed.ImageLoader2;
import unnamed.INetworkManager;
import unnamed.KeyboardUtil;
import unnamed.ManagerProxy;
import unnamed.NetworkType;
import unnamed.StrongAlertDialog;
import unnamed.TeamVoiceService;
import unnamed.TitleAutoLoginFailClickListener;
import unnamed.TitleDialogPrimaryClickListener;
import unnamed.TitleDialogSecondaryClickListener;
import unnamed.TitleKickedLogoutClickListener;
import unnamed.TitleLogoutClickListener;
import unnamed.TitleViewClickListener;
import unnamed.VoiceManager;

public abstract class BaseTitleActivity extends FinishActivity implements IGameDownloadNetworkChangeEvnet, NetworkStateChangeEvent, TitleViewClickListener {
    /**
     * Created in initTopBar before the content view is set, and attached only after
     * initTitleBar(TitleBarView) has run.
     */
    private ActivityBackHelper topBar;
    /**
     * Created lazily by showStrongAlert and then reused, so a later alert replaces the message and
     * button of the same dialog.
     */
    private StrongAlertDialog strongAlertDialog = null;
    /**
     * True between onPause and the next onResume; read through isPaused.
     */
    private boolean paused;

    private TitleBarView titleBar;

    /**
     * Called once from onCreate after the layout is inflated and this activity is set as the bar's
     * click listener; subclasses fill in the bar's content here.
     */
    public abstract void initTitleBar(TitleBarView titleBar);

    /**
     * Marked final so every subclass goes through the same order; super.onCreate is reached inside
     * initPreConfig, which is why the lint warning is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        initPreConfig(savedInstanceState);
        // The status-bar helper is set up before the layout is inflated, while its attachBar call
        // waits until the title bar is configured.
        initTopBar();
        initView();
        initNotifyer();
        initActivity(savedInstanceState);
    }

    private void initPreConfig(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this runs ahead of
        // super.onCreate and initView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.i(tag, tag + " onCreate " + (savedInstanceState == null));
    }

    private void initView() {
        onViewResSetBefore();
        super.setContentView(getLayoutId());
        // Turns on fitsSystemWindows for the first child of the content frame on API 14 and up, so
        // the layout is padded clear of the status bar; a content frame with no child is skipped.
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        View rootView = group.getChildAt(0);
        if (rootView != null && Build.VERSION.SDK_INT >= 14) {
            rootView.setFitsSystemWindows(true);
        }
        DebugTimer.begin(tag);
    }

    private void initNotifyer() {
        NotifyHelper.prepare(getApplicationContext());
    }

    private void initTopBar() {
        topBar = new ActivityBackHelper(this);
        topBar.setStatusBarColor(getTopStatusBarColorRes());
    }

    private void initActivity(Bundle savedInstanceState) {
        // A subclass supplies either a fragment or its own onActivityCreate setup, not both:
        // onActivityCreate runs only when onFragmentCreate returns null.
        if (!addFragmentIfNeed(savedInstanceState)) {
            onActivityCreate(savedInstanceState);
        }
        initTitleBar();
    }

    /**
     * Must run after setContentView; the cast and listener call fail if the layout lacks a
     * TitleBarView with id title_bar.
     */
    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitleViewsListener(this);
        initTitleBar(titleBar);
        topBar.attachBar();
    }

    /**
     * Returns true whenever a fragment is supplied, even on recreation. The fragment is added only
     * when there is no saved state, because the fragment manager restores the earlier one itself
     * and adding again would stack a duplicate. It is tagged with its simple class name.
     */
    private boolean addFragmentIfNeed(Bundle savedInstanceState) {
        boolean result = false;
        Fragment fragment = onFragmentCreate();
        if (fragment != null) {
            result = true;
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.base_main_container, fragment,
                        fragment.getClass().getSimpleName()).commit();
            }
        }
        return result;
    }

    protected void onViewResSetBefore() {
    }

    /**
     * White when the helper reports that a dark status bar was applied, blue otherwise.
     */
    protected int getTopStatusBarColorRes() {
        if (ActivityBackHelper.applyDarkStatusBar(this)) {
            return R.color.app_theme_color_white;
        }
        return R.color.app_theme_color_blue;
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    ;

    protected Fragment onFragmentCreate() {
        return null;
    }

    ;

    protected int getLayoutId() {
        return R.layout.activity_base_title;
    }

    ;

    public final TitleBarView getTitleBar() {
        return titleBar;
    }

    public final ActivityBackHelper getTopBar() {
        return topBar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(tag, tag + " onStart");
    }

    protected void addEvents() {
    }

    /**
     * When this returns true, addEvents runs on every resume and EventCenter.removeSource on every
     * pause, so subclass event sources live only while in the foreground; otherwise they stay
     * until onDestroy.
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
        // A pending kick notice takes precedence: the auto-login failure is checked only when
        // there is no kick text, so at most one alert is raised per resume.
        String errorText = ManagerProxy.getManager(INetworkManager.class).getKickedInfo();
        if (errorText != null) {
            Log.i(tag, "on kicked, info =" + errorText);
            onKicked(errorText);
        } else {
            AutoLoginFailInfo autoLoginFailInfo = ManagerProxy.getManager(INetworkManager.class).getAutoLoginFailInfo();
            if (autoLoginFailInfo != null) {
                Log.i(tag, "auto login fail , code = " + autoLoginFailInfo.code);
                onAutoLoginFailed(autoLoginFailInfo);
            }
        }
        if (willRemoveEventSourceOnPause()) {
            addEvents();
        }
        // Registered on every resume and removed on every pause, which limits the network and
        // download callbacks to the foreground period.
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
        // Releases images, the keyboard, event sources, manager callbacks and title-bar tags
        // before super.onDestroy, where FinishActivity unregisters its receiver.
        Log.i(tag, tag + " onDestroy");
        ManagerProxy.getManager(ImageLoader2.class).removeImages(this);
        KeyboardUtil.hideFocusedSoftInput(this);
        EventCenter.removeSource(this);
        ManagerProxy.removeAllCallbacks(this);
        if (getTitleBar() != null) {
            getTitleBar().clearTags();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkStateChange(NetworkType oldType, NetworkType newType) {
    }

    @Override
    public void onKicked(String errorText) {
        showStrongAlert(errorText, new TitleKickedLogoutClickListener(this));
    }

    @Override
    public void onSessionTimeout() {
        showStrongAlert(getString(R.string.IDS_NETWORK_SESSION_TIMEOUT), new TitleLogoutClickListener(this));
    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo info) {
        // A blank message falls back to the text looked up for the failure code.
        String text = StringUtils.isBlank(info.msg) ? ErrorCodes.getErrorMessage(info.code) : info.msg;
        showStrongAlert(text, new TitleAutoLoginFailClickListener(this));
    }

    private void addNetworkStateListening() {
        EventCenter.addHandler(this);
    }

    private void removeNetworkStateListening() {
        EventCenter.removeHandler(this);
    }

    /**
     * Each call re-sets the message and OK button on the shared dialog; because it is
     * non-cancelable, the only way out is that button, whose listener decides what happens next.
     */
    protected void showStrongAlert(String errorText, DialogInterface.OnClickListener listener) {
        Log.i(tag, "will show strong alert, content:" + errorText);
        if (strongAlertDialog == null) {
            strongAlertDialog = new StrongAlertDialog(this);
        }
        strongAlertDialog.setMessage(errorText);
        strongAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.IDS_OK), listener);
        strongAlertDialog.setCancelable(false);
        strongAlertDialog.show();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    protected boolean isMusicVoiceVolume() {
        return false;
    }

    /**
     * Volume keys are consumed here, returning true without reaching super; every other key falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
            TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
            // Team voice volume is adjusted while in a team voice room or a channel; otherwise the
            // voice stream, or the music stream if isMusicVoiceVolume returns true.
            boolean inRoom = teamVoiceService.isInRoom();
            if (!inRoom && !ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                if (!isMusicVoiceVolume()) {
                    int streamVoiceVolume = voiceManager.getVoiceVolume();
                    // Each press moves a seventh of the maximum, at least 1: a maximum of 15 gives
                    // 15/7 = 2, while a maximum of 5 gives 0, which is raised to 1.
                    int stepLength = voiceManager.getVoiceMaxVolume() / 7;
                    stepLength = stepLength == 0 ? 1 : stepLength;
                    voiceManager.setStreamTypeVoiceVolume(streamVoiceVolume - stepLength, true, true);
                } else {
                    int streamVoiceVolume = voiceManager.getMusicVoiceVolume();
                    int stepLength = voiceManager.getMusicVoiceMaxVolume() / 7;
                    stepLength = stepLength == 0 ? 1 : stepLength;
                    voiceManager.setMusicStreamVoiceVolume(streamVoiceVolume - stepLength, true, true);
                }
            } else {
                int streamVoiceVolume = teamVoiceService.getTeamVoiceCurrentVolume();
                int stepLength = teamVoiceService.getTeamVoiceMaxVolume() / 7;
                stepLength = stepLength == 0 ? 1 : stepLength;
                teamVoiceService.setTeamVoiceVolume(streamVoiceVolume - stepLength, true, true);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
            TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
            boolean inRoom = teamVoiceService.isInRoom();
            // Mirrors the volume-down branch, adding the step instead of subtracting it.
            if (!inRoom && !ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                if (!isMusicVoiceVolume()) {
                    int streamVoiceVolume = voiceManager.getVoiceVolume();
                    int stepLength = voiceManager.getVoiceMaxVolume() / 7;
                    stepLength = stepLength == 0 ? 1 : stepLength;
                    voiceManager.setStreamTypeVoiceVolume(streamVoiceVolume + stepLength, true, true);
                } else {
                    int streamVoiceVolume = voiceManager.getMusicVoiceVolume();
                    int stepLength = voiceManager.getMusicVoiceMaxVolume() / 7;
                    stepLength = stepLength == 0 ? 1 : stepLength;
                    voiceManager.setMusicStreamVoiceVolume(streamVoiceVolume + stepLength, true, true);
                }
            } else {
                int streamVoiceVolume = teamVoiceService.getTeamVoiceCurrentVolume();
                int stepLength = teamVoiceService.getTeamVoiceMaxVolume() / 7;
                stepLength = stepLength == 0 ? 1 : stepLength;
                teamVoiceService.setTeamVoiceVolume(streamVoiceVolume + stepLength, true, true);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //事件
    @Override
    public void onWifiChangeToMobile() {
        Log.i(tag, "onWifiChangeToMobile");
        // Asks the user to confirm after wifi changed to mobile data; both click listeners receive
        // the dialog fragment itself.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.createWithTitle(getString(R.string.offline_download_wifi_change));
        alertDialogFragment.setNegativeOverride(getString(R.string.IDS_CANCEL));
        alertDialogFragment.setPositiveOverride(getString(R.string.IDS_OK));
        alertDialogFragment.setPositiveClickListener(new TitleDialogPrimaryClickListener(this, alertDialogFragment));
        alertDialogFragment.setNegativeClickListener(new TitleDialogSecondaryClickListener(this, alertDialogFragment));
        alertDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // The status-bar change is applied before the default back handling, and its return value
        // is ignored here.
        ActivityBackHelper.applyDarkStatusBar(this);
        super.onBackPressed();
    }
}
