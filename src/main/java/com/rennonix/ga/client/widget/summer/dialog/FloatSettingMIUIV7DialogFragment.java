/*
 * Walks the user through a numbered list of settings steps, each opening a screen through
 * NavigationUtil or UsageStatsUtil and showing a floating tip image over it. onViewCreated uses
 * the API level to decide which steps appear and how they are numbered. Each step's click opens
 * its screen and then calls markItemDone. markItemDone restyles the step, shows its marker view
 * and re-checks whether confirm may be enabled. Every dismissal records in UserSettings that the
 * floating help has been read.
 */
package com.rennonix.ga.client.widget.summer.dialog;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.FloatingTipDismissListener;
import unnamed.FloatingTipView;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.UiHelper;
import unnamed.UserSettings;
import unnamed.UsageStatsUtil;

public class FloatSettingMIUIV7DialogFragment extends BaseDialogFgm implements View.OnClickListener {

    View closeButton;
    View thirdItemView;
    View secondItemView;
    View firstItemView;
    Button confirmButton;
    /**
     * firstItemButton, thirdItemCheck, fourthItemCheck and secondItemCheck hold the markers
     * v_index_one, v_index_two, v_index_three and v_index_four, and updateConfirmEnabled tests
     * their visibility; firstItemCheck, secondItemButton, thirdItemButton and fourthItemButton are
     * the clickable step rows.
     */
    View firstItemCheck;
    View thirdItemButton;
    View fourthItemButton;
    View secondItemButton;
    View firstItemButton;
    View thirdItemCheck;
    View fourthItemCheck;
    View secondItemCheck;
    /**
     * firstItemText, secondItemText and thirdItemText are the same views as firstItemView,
     * secondItemView and thirdItemView, looked up again as TextView.
     */
    TextView firstItemText;
    TextView secondItemText;
    TextView thirdItemText;
    TextView fourthItemText;
    /**
     * Holds the floating tip created so far; while it is non-null, startFloatWindowHelper creates
     * nothing new.
     */
    public FloatingTipView floatWindowHelper;
    /**
     * onDismiss forwards the dialog to this listener when it is non-null.
     */
    DialogInterface.OnDismissListener dismissListener;

    public FloatSettingMIUIV7DialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_float_setting_tips_miui_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.closeButton = view.findViewById(R.id.v_close);
        this.thirdItemView = view.findViewById(R.id.v_to_hide_mode);
        this.secondItemView = view.findViewById(R.id.v_to_float_setting);
        this.firstItemView = view.findViewById(R.id.v_to_view_current_apps);
        this.confirmButton = (Button) view.findViewById(R.id.v_confirm);
        this.firstItemCheck = view.findViewById(R.id.v_to_allow_apps_show);
        this.thirdItemButton = view.findViewById(R.id.v_item_float_setting);
        this.fourthItemButton = view.findViewById(R.id.v_item_hide_mode);
        this.secondItemButton = view.findViewById(R.id.v_item_allow_apps_statistics);
        this.firstItemButton = view.findViewById(R.id.v_index_one);
        this.thirdItemCheck = view.findViewById(R.id.v_index_two);
        this.fourthItemCheck = view.findViewById(R.id.v_index_three);
        this.secondItemCheck = view.findViewById(R.id.v_index_four);
        // Three of the four markers start invisible, and each becomes visible only through
        // markItemDone.
        this.firstItemButton.setVisibility(View.INVISIBLE);
        this.thirdItemCheck.setVisibility(View.INVISIBLE);
        this.fourthItemCheck.setVisibility(View.INVISIBLE);
        this.firstItemText = (TextView) view.findViewById(R.id.v_to_view_current_apps);
        this.secondItemText = (TextView) view.findViewById(R.id.v_to_float_setting);
        this.thirdItemText = (TextView) view.findViewById(R.id.v_to_hide_mode);
        this.fourthItemText = (TextView) view.findViewById(R.id.text_view_to_allow_apps_statistics);
        this.thirdItemButton.setOnClickListener(this);
        // Confirm stays disabled until updateConfirmEnabled sees the required markers, or until
        // both hide-mode screens fail to open.
        this.confirmButton.setEnabled(false);
        this.closeButton.setOnClickListener(this);
        this.fourthItemButton.setOnClickListener(this);
        this.firstItemCheck.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.secondItemButton.setOnClickListener(this);
        // Steps are renumbered per API level. From 23, all four steps show, numbered 1 to 4. On 21
        // and 22, the overlay row is removed and the usage-access row starts in the done style.
        // Below 21, the usage-access and overlay rows are both removed and the float-setting row
        // starts in the done style.
        if(Build.VERSION.SDK_INT >= 23) {
            this.firstItemText.setText("1.允许在最上层显示");
            this.fourthItemText.setText("2.使用记录访问权限");
            this.secondItemText.setText("3.开启悬浮球权限");
            this.thirdItemText.setText("4.神隐模式设置");
            this.firstItemCheck.setVisibility(View.VISIBLE);
            this.secondItemButton.setVisibility(View.VISIBLE);
        } else if(Build.VERSION.SDK_INT >= 21) {
            this.secondItemButton.setBackgroundResource(R.drawable.float_setting_step_done_bg);
            this.fourthItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
            this.fourthItemText.setText("1.使用记录访问权限");
            this.secondItemText.setText("2.开启悬浮球权限");
            this.thirdItemText.setText("3.神隐模式设置");
            this.firstItemCheck.setVisibility(View.GONE);
            this.secondItemButton.setVisibility(View.VISIBLE);
        } else {
            this.thirdItemButton.setBackgroundResource(R.drawable.float_setting_step_done_bg);
            this.secondItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
            this.secondItemButton.setVisibility(View.GONE);
            this.firstItemCheck.setVisibility(View.GONE);
            this.secondItemText.setText("1.开启悬浮球权限");
            this.thirdItemText.setText("2.神隐模式设置");
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }

        // This runs on every dismissal, after the forwarded listener.
        UserSettings userSettingsManager = ManagerProxy.getManager(UserSettings.class);
        userSettingsManager.setReadFloatHelp(true);
    }

    /**
     * The tip is built on the Application context rather than the activity; a call while a tip is
     * held is ignored, so only the first opened step's tip appears until the field is cleared.
     */
    private void startFloatWindowHelper(int floatingTipResId) {
        if(this.floatWindowHelper == null) {
            this.floatWindowHelper = new FloatingTipView(this.getActivity().getApplication(), floatingTipResId);
            this.floatWindowHelper.setDismissListener(new FloatingTipDismissListener(this));
            this.floatWindowHelper.show();
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.v_to_allow_apps_show:
                try {
                    this.startFloatWindowHelper(R.drawable.float_tip_miui_overlay_permission);
                    NavigationUtil.requestOverlayPermission(this);
                } catch (Exception e1) {
                    UiHelper.showToastMessage(this.getActivity(), "该手机不需要设置");
                }

                // The step is marked done even when its screen could not be opened; the catch only
                // shows a toast.
                this.markItemDone(R.id.v_to_allow_apps_show);
                break;
            case R.id.v_item_allow_apps_statistics:
                try {
                    this.startFloatWindowHelper(R.drawable.float_tip_usage_access);
                    UsageStatsUtil.openUsageAccessSettings(this.getActivity());
                } catch (Exception e) {
                    UiHelper.showToastMessage(this.getActivity(), "该手机不需要设置");
                }

                this.markItemDone(R.id.v_item_allow_apps_statistics);
                break;
            // Confirm and close both just dismiss, and onDismiss does the bookkeeping.
            case R.id.v_confirm:
                this.dismiss();
                break;
            case R.id.v_close:
                this.dismiss();
                break;
            case R.id.v_item_float_setting:
                this.startFloatWindowHelper(R.drawable.float_tip_miui_app_permission);
                // This step uses safeStartActivity instead of a try block.
                NavigationUtil.safeStartActivity(this.getActivity(), NavigationUtil.buildAppPermissionEditorIntent(this.getActivity()));
                this.markItemDone(R.id.v_item_float_setting);
                break;
            case R.id.v_item_hide_mode:
                // Tries the first intent, then the container intent; the second
                // startFloatWindowHelper call has no effect if the first one already created a
                // tip. If both launches throw, the step is still marked done, confirm is enabled
                // at once, and the tip reference is dropped so that a later step can create a new
                // one.
                try {
                    this.startFloatWindowHelper(R.drawable.float_tip_miui_hidden_mode);
                    this.startActivity(NavigationUtil.buildMiUiHiddenAppsIntent());
                } catch (Exception e) {
                    try {
                        this.startFloatWindowHelper(R.drawable.float_tip_miui_hidden_mode);
                        this.startActivity(NavigationUtil.buildMiUiHiddenAppsContainerIntent());
                    } catch (Exception e2) {
                        this.confirmButton.setEnabled(true);
                        UiHelper.showToastMessage(this.getActivity(), "不兼容该小米手机神隐模式");
                        this.floatWindowHelper = null;
                    }
                }

                this.markItemDone(R.id.v_item_hide_mode);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This method is public. Any id other than the four step ids only re-checks confirm.
     */
    public void markItemDone(int viewId) {
        switch(viewId) {
            case R.id.v_to_allow_apps_show:
                this.firstItemButton.setVisibility(View.VISIBLE);
                this.firstItemCheck.setBackgroundResource(R.drawable.float_setting_step_done_bg);
                this.firstItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
                break;
            case R.id.v_item_allow_apps_statistics:
                this.secondItemCheck.setVisibility(View.VISIBLE);
                this.secondItemButton.setBackgroundResource(R.drawable.float_setting_step_done_bg);
                this.fourthItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
                break;
            case R.id.v_item_float_setting:
                this.thirdItemCheck.setVisibility(View.VISIBLE);
                this.thirdItemButton.setBackgroundResource(R.drawable.float_setting_step_done_bg);
                this.secondItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
                break;
            case R.id.v_item_hide_mode:
                this.fourthItemCheck.setVisibility(View.VISIBLE);
                this.fourthItemButton.setBackgroundResource(R.drawable.float_setting_step_done_bg);
                this.thirdItemText.setTextColor(this.getResources().getColorStateList(R.color.float_setting_step_done_text));
        }

        this.updateConfirmEnabled();
    }

    /**
     * This method only ever enables confirm, never disables it. From API 23, all four markers must
     * be visible; below 23, only thirdItemCheck and fourthItemCheck count. For example, on API 22,
     * marking the float-setting step and then the hide-mode step enables confirm on the second
     * click.
     */
    private void updateConfirmEnabled() {
        if(Build.VERSION.SDK_INT >= 23) {
            if(this.firstItemButton.getVisibility() == View.VISIBLE &&
                    this.thirdItemCheck.getVisibility() == View.VISIBLE &&
                    this.fourthItemCheck.getVisibility() == View.VISIBLE &&
                    this.secondItemCheck.getVisibility() == View.VISIBLE) {
                this.confirmButton.setEnabled(true);
            }
        } else if(this.thirdItemCheck.getVisibility() == View.VISIBLE &&
                this.fourthItemCheck.getVisibility() == View.VISIBLE) {
            this.confirmButton.setEnabled(true);
        }

    }

    /**
     * Settings.canDrawOverlays exists only from API 23, hence the annotation; the check runs only
     * for request code 100, and it only shows a toast without touching step state.
     */
    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && !Settings.canDrawOverlays(this.getActivity())) {
            UiHelper.showToastMessage(this.getActivity(), "你还没有授予悬浮窗权限");
        }

    }
}
