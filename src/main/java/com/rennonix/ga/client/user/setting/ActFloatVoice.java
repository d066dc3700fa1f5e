/*
 * Hosts the float voice settings screen and, on each start, runs up to two permission prompts. The
 * usage-access prompt comes first, and the overlay-permission prompt is checked only when the
 * first one was not shown in that call. Each prompt is built once per activity instance, kept in a
 * field and re-shown from it. The static flags mean each prompt appears at most once per process,
 * across all instances. onStop dismisses any prompt that is still attached, and back either pops
 * the fragment back stack or, when the stack is empty, opens the home activity with status 1.
 */
package com.rennonix.ga.client.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;

import com.rennonix.ga.client.common.app.BackActionActivity;

import unnamed.ActivityBackHelper;
import unnamed.AlertDialogBuilder;
import unnamed.ConfirmDialog;
import unnamed.DialogFactory2;
import unnamed.FloatVoiceConfirmListener;
import unnamed.FloatVoicePermissionListener;
import unnamed.FloatWindowNegativeListener;
import unnamed.NavigationUtil;
import unnamed.UsageStatsUtil;

public class ActFloatVoice extends BackActionActivity {

    /**
     * Static, so it outlives this activity instance: once it is set, no later instance shows the
     * usage-access prompt again until the process restarts.
     */
    private static boolean statPermissionDialogShown = false;
    /**
     * Static guard for the overlay prompt, with the same once-per-process rule as the flag above.
     */
    private static boolean floatWindowDialogShown = false;

    /**
     * Handed to the fragment in onCreate so the fragment can set its own title and buttons.
     */
    ConfirmDialog titleBar;
    private DialogFragment statPermissionDialog;
    private DialogFragment floatWindowPermissionDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ActFloatVoice.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = new ConfirmDialog(this);
        // On recreation the fragment manager restores the fragment itself, so only a fresh start
        // adds one; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentGameFloat fgm = FragmentGameFloat.showIn(getSupportFragmentManager());
            fgm.setTitleBar(titleBar);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 先检查系统权限弹框，再检查悬浮窗权限弹框
        boolean showStatPermissionDialog = checkAndShowStatPermissionDialog();
        if (!showStatPermissionDialog) {
            checkAndShowFloatWindowPermissionDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismissAllowingStateLoss is used because onStop can run after state is saved, where a
        // plain dismiss may throw IllegalStateException.
        if (floatWindowPermissionDialog != null && !floatWindowPermissionDialog.isDetached()) {
            floatWindowPermissionDialog.dismissAllowingStateLoss();
        }
        if (statPermissionDialog != null && !statPermissionDialog.isDetached()) {
            statPermissionDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ActivityBackHelper.applyDarkStatusBar(ActFloatVoice.this);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            NavigationUtil.startHomeActivityWithStatus(ActFloatVoice.this, 1);
        }
    }

    /**
     * Returns true only when the flag is unset and UsageStatsUtil asks for the guide. The first
     * call builds the dialog with the confirm and permission listeners and stores the fragment
     * that builder.show() returns; later calls re-show that stored fragment.
     */
    private boolean checkAndShowStatPermissionDialog() {
        boolean showStatPermission = false;
        if (!statPermissionDialogShown) {
            if (UsageStatsUtil.shouldGuideUsageAccess(this)) {
                showStatPermission = true;
                if (statPermissionDialog == null) {
                    AlertDialogBuilder builder = DialogFactory2.createConfirmAlert(this,
                            "显示语音球",
                            "开启【TT语音】权限，即可完美体验语音球的功能。",
                            "拒绝将无法正常显示语音球",
                            new FloatVoiceConfirmListener(this),
                            new FloatVoicePermissionListener(this));
                    // The prompt cannot be cancelled by back or by an outside touch, so it closes
                    // only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                    statPermissionDialog = builder.show();
                    statPermissionDialogShown = true;
                } else {
                    statPermissionDialog.show(getSupportFragmentManager(), null);
                    statPermissionDialogShown = true;
                }
            }
        }
        return showStatPermission;
    }

    /**
     * Returns true whenever the flag is unset on Android M or newer, even when overlay permission
     * is already granted and nothing is shown. It returns false on older versions, where
     * Settings.canDrawOverlays does not exist. onStart ignores the result.
     */
    public final boolean checkAndShowFloatWindowPermissionDialog() {
        if (!floatWindowDialogShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    if (floatWindowPermissionDialog == null) {
                        // Only a negative listener is given; the positive slot is null.
                        AlertDialogBuilder builder = DialogFactory2.createConfirmAlert(this,
                                "提示",
                                "开启TT语音权限，即可在游戏中体验强大的语音球功能。",
                                "拒绝将无法显示语音球",
                                new FloatWindowNegativeListener(this), null);
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                        floatWindowPermissionDialog = builder.show();
                        floatWindowDialogShown = true;
                    } else {
                        floatWindowPermissionDialog.show(getSupportFragmentManager(), null);
                        floatWindowDialogShown = true;
                    }
                }
                return true;
            }
        }
        return false;
    }

}
