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

/**
 * Step-by-step permission guide. Each row opens a settings screen and markItemDone then ticks it.
 * Confirm unlocks once every step required for the running SDK level is ticked. Which rows appear,
 * and how they are numbered, depends on the SDK level.
 */
public class FloatSettingMIUIV7DialogFragment extends BaseDialogFgm implements View.OnClickListener {

    View closeButton;
    View thirdItemView;
    View secondItemView;
    View firstItemView;
    Button confirmButton;
    View firstItemCheck;
    View thirdItemButton;
    View fourthItemButton;
    View secondItemButton;
    View firstItemButton;
    View thirdItemCheck;
    View fourthItemCheck;
    View secondItemCheck;
    TextView firstItemText;
    TextView secondItemText;
    TextView thirdItemText;
    TextView fourthItemText;
    public FloatingTipView floatWindowHelper;
    DialogInterface.OnDismissListener dismissListener;

    public FloatSettingMIUIV7DialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903359, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.closeButton = view.findViewById(2131624762);
        this.thirdItemView = view.findViewById(2131625098);
        this.secondItemView = view.findViewById(2131625099);
        this.firstItemView = view.findViewById(2131624765);
        this.confirmButton = (Button) view.findViewById(2131624769);
        this.firstItemCheck = view.findViewById(2131624763);
        this.thirdItemButton = view.findViewById(2131625101);
        this.fourthItemButton = view.findViewById(2131625103);
        this.secondItemButton = view.findViewById(2131624766);
        this.firstItemButton = view.findViewById(2131624764);
        this.thirdItemCheck = view.findViewById(2131625102);
        this.fourthItemCheck = view.findViewById(2131625104);
        this.secondItemCheck = view.findViewById(2131624767);
        // firstItemButton, thirdItemCheck and fourthItemCheck start hidden and markItemDone shows
        // them. updateConfirmEnabled reads these visibilities as the completion state, with
        // firstItemButton standing for the overlay step's tick.
        this.firstItemButton.setVisibility(View.INVISIBLE);
        this.thirdItemCheck.setVisibility(View.INVISIBLE);
        this.fourthItemCheck.setVisibility(View.INVISIBLE);
        // These use the same ids as firstItemView, secondItemView and thirdItemView, so each pair
        // refers to one view.
        this.firstItemText = (TextView) view.findViewById(2131624765);
        this.secondItemText = (TextView) view.findViewById(2131625099);
        this.thirdItemText = (TextView) view.findViewById(2131625098);
        this.fourthItemText = (TextView) view.findViewById(2131624768);
        this.thirdItemButton.setOnClickListener(this);
        // Confirm stays disabled until updateConfirmEnabled, or the hidden-apps failure path,
        // enables it.
        this.confirmButton.setEnabled(false);
        this.closeButton.setOnClickListener(this);
        this.fourthItemButton.setOnClickListener(this);
        this.firstItemCheck.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.secondItemButton.setOnClickListener(this);
        // Labels are renumbered per SDK band so the visible steps always count from 1. The overlay
        // step exists only from API 23, and the usage-access row only from API 21.
        if(Build.VERSION.SDK_INT >= 23) {
            this.firstItemText.setText("1.允许在最上层显示");
            this.fourthItemText.setText("2.使用记录访问权限");
            this.secondItemText.setText("3.开启悬浮球权限");
            this.thirdItemText.setText("4.神隐模式设置");
            this.firstItemCheck.setVisibility(View.VISIBLE);
            this.secondItemButton.setVisibility(View.VISIBLE);
        } else if(Build.VERSION.SDK_INT >= 21) {
            this.secondItemButton.setBackgroundResource(2130839028);
            this.fourthItemText.setTextColor(this.getResources().getColorStateList(2131558839));
            this.fourthItemText.setText("1.使用记录访问权限");
            this.secondItemText.setText("2.开启悬浮球权限");
            this.thirdItemText.setText("3.神隐模式设置");
            this.firstItemCheck.setVisibility(View.GONE);
            this.secondItemButton.setVisibility(View.VISIBLE);
        } else {
            this.thirdItemButton.setBackgroundResource(2130839028);
            this.secondItemText.setTextColor(this.getResources().getColorStateList(2131558839));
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

        // Runs on every dismissal (close, confirm or back), so the guide counts as read however it
        // is left.
        UserSettings userSettingsManager = ManagerProxy.getManager(UserSettings.class);
        userSettingsManager.setReadFloatHelp(true);
    }

    /**
     * Only one tip overlay exists at a time; while floatWindowHelper is non-null, later calls do
     * nothing. The tip is built on the Application, so getActivity() must be non-null here.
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
            case 2131624763:
                // Any exception from either call shows a toast, and the step is still marked done
                // below.
                try {
                    this.startFloatWindowHelper(2130838880);
                    NavigationUtil.requestOverlayPermission(this);
                } catch (Exception e1) {
                    UiHelper.showToastMessage(this.getActivity(), "该手机不需要设置");
                }

                this.markItemDone(2131624763);
                break;
            case 2131624766:
                try {
                    this.startFloatWindowHelper(2130837849);
                    UsageStatsUtil.openUsageAccessSettings(this.getActivity());
                } catch (Exception e) {
                    UiHelper.showToastMessage(this.getActivity(), "该手机不需要设置");
                }

                this.markItemDone(2131624766);
                break;
            case 2131624769:
                this.dismiss();
                break;
            case 2131624762:
                this.dismiss();
                break;
            case 2131625101:
                this.startFloatWindowHelper(2130838308);
                NavigationUtil.safeStartActivity(this.getActivity(), NavigationUtil.buildAppPermissionEditorIntent(this.getActivity()));
                this.markItemDone(2131625101);
                break;
            case 2131625103:
                // The fallback's startFloatWindowHelper is a no-op if the first attempt already
                // created the tip.
                try {
                    this.startFloatWindowHelper(2130838306);
                    this.startActivity(NavigationUtil.buildMiUiHiddenAppsIntent());
                } catch (Exception e) {
                    try {
                        this.startFloatWindowHelper(2130838306);
                        this.startActivity(NavigationUtil.buildMiUiHiddenAppsContainerIntent());
                    } catch (Exception e2) {
                        // Both intents failed, so confirm is enabled directly. Clearing the tip
                        // reference lets a later step show its own tip.
                        this.confirmButton.setEnabled(true);
                        UiHelper.showToastMessage(this.getActivity(), "不兼容该小米手机神隐模式");
                        this.floatWindowHelper = null;
                    }
                }

                // Reached on success and on failure alike.
                this.markItemDone(2131625103);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Case ids are the clicked row ids. Each case shows that row's tick and applies the done
     * background and label color. Labels are cross-wired: the usage-access row recolors
     * fourthItemText, and the permission-editor row recolors secondItemText.
     */
    public void markItemDone(int viewId) {
        switch(viewId) {
            case 2131624763:
                this.firstItemButton.setVisibility(View.VISIBLE);
                this.firstItemCheck.setBackgroundResource(2130839028);
                this.firstItemText.setTextColor(this.getResources().getColorStateList(2131558839));
                break;
            case 2131624766:
                this.secondItemCheck.setVisibility(View.VISIBLE);
                this.secondItemButton.setBackgroundResource(2130839028);
                this.fourthItemText.setTextColor(this.getResources().getColorStateList(2131558839));
                break;
            case 2131625101:
                this.thirdItemCheck.setVisibility(View.VISIBLE);
                this.thirdItemButton.setBackgroundResource(2130839028);
                this.secondItemText.setTextColor(this.getResources().getColorStateList(2131558839));
                break;
            case 2131625103:
                this.fourthItemCheck.setVisibility(View.VISIBLE);
                this.fourthItemButton.setBackgroundResource(2130839028);
                this.thirdItemText.setTextColor(this.getResources().getColorStateList(2131558839));
        }

        this.updateConfirmEnabled();
    }

    private void updateConfirmEnabled() {
        // From API 23, all four ticks are required. Below that, only the permission-editor and
        // hidden-apps ticks count, even on 21–22 where the usage-access row is shown.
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

    @TargetApi(23)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.canDrawOverlays exists only from API 23, hence @TargetApi. Only request code
        // 100 is checked, and a toast warns if overlay permission is still missing on return.
        if(requestCode == 100 && !Settings.canDrawOverlays(this.getActivity())) {
            UiHelper.showToastMessage(this.getActivity(), "你还没有授予悬浮窗权限");
        }

    }
}
