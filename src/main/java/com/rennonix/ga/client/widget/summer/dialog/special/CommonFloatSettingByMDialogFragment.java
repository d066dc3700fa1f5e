/*
 * Walks the user through two permission steps, overlay drawing and usage access. Each step button
 * calls the matching helper, shows a floating tip once, marks the step done and stores a boolean
 * flag in the "pref_permission" preferences. On view creation those flags are read back, so steps
 * tapped on an earlier showing are shown as done again. showGrantedStep marks a step and calls
 * updateConfirmButton, which enables the confirm button once the steps needed on this API level
 * are done. The close and confirm buttons both store "has_permission_complete" and dismiss the
 * dialog.
 */
package com.rennonix.ga.client.widget.summer.dialog.special;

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

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.FloatSettingDismissListener;
import unnamed.FloatingTipView;
import unnamed.NavigationUtil;
import unnamed.UiHelper;
import unnamed.UsageStatsUtil;

public class CommonFloatSettingByMDialogFragment extends BaseDialogFgm implements View.OnClickListener {

  /**
   * Created at most once in startPermissionRequest; while it stays non-null, later step taps open
   * settings without a new tip.
   */
  public FloatingTipView permissionHelper;

  View closeButton;

  View stepOneButton;
  TextView stepOneText;
  View stepOneLayout;
  Button confirmButton;
  View stepTwoButton;
  TextView stepTwoText;


  View stepOneDone;
  View stepTwoDone;

  View headerView;
  View footerView;

  /**
   * Optional callback, called from onDismiss after the base class has handled the dismissal.
   */
  DialogInterface.OnDismissListener dismissListener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_common_float_setting_version_above_6, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    closeButton = view.findViewById(R.id.sdk_notification_permission_popup_close);

    headerView = view.findViewById(R.id.header); footerView = view.findViewById(R.id.footer);

    stepOneLayout = view.findViewById(R.id.text_step_1);

    confirmButton = (Button) view.findViewById(R.id.sdk_notification_permission_popup_confirm);
    stepOneButton = view.findViewById(R.id.btn_step_1);
    stepTwoButton = view.findViewById(R.id.btn_step_2);

    stepOneDone = view.findViewById(R.id.step_1_done);
    stepTwoDone = view.findViewById(R.id.step_2_done);
    // Done markers start hidden; only showGrantedStep makes them visible.
    stepOneDone.setVisibility(View.INVISIBLE);

    stepOneText = (TextView) view.findViewById(R.id.text_step_1);
    stepTwoText = (TextView) view.findViewById(R.id.text_step_2);

    // Starts disabled; only updateConfirmButton enables it.
    confirmButton.setEnabled(false);

    closeButton.setOnClickListener(this);
    stepOneButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    stepTwoButton.setOnClickListener(this);

    // Both flags are written in onClick, so they record that a step was tapped before, not that
    // the permission is currently granted.
    boolean hasShowUsageState = ResourceHelper.getPreferencesProxy("pref_permission")
        .getBoolean("has_shown_stat_permission_dialog", false);
   boolean hasShowFloatWindow = ResourceHelper.getPreferencesProxy("pref_permission")
        .getBoolean("has_shown_float_window_permission_dialog", false);
    // A stored step-one flag restores its done state and also greys out step two's button and
    // text.
    if (hasShowFloatWindow) {
      showGrantedStep(R.id.btn_step_1);
      stepTwoButton.setBackgroundResource(R.drawable.stepper_done);
      stepTwoText.setTextColor(getResources().getColorStateList(R.color.chat_item_gray_color));
    } else {
      stepOneDone.setVisibility(View.INVISIBLE);
    }

    if(hasShowUsageState){
      showGrantedStep(R.id.btn_step_2);
      stepTwoDone.setVisibility(View.VISIBLE);
    } else {
      stepTwoDone.setVisibility(View.INVISIBLE);
    }
    // On M and later both steps are shown; on 5.x the step-one button is hidden and step two is
    // styled as done; below 5.0 the layout's texts and buttons are kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      stepOneText.setText("1.开启悬浮球权限");
      stepTwoText.setText("2.使用记录访问权限");
      //可开启悬浮窗权限
      stepOneButton.setVisibility(View.VISIBLE);
      stepTwoButton.setVisibility(View.VISIBLE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // 5.0 以上的机型
      stepOneButton.setVisibility(View.GONE);
      stepTwoText.setText("使用记录访问权限");
      stepTwoButton.setBackgroundResource(R.drawable.stepper_done);
      stepTwoText.setTextColor(getResources().getColorStateList(R.color.chat_item_gray_color));
    }

  }

  /**
   * The tip view is built on the Application, and tipDrawableRes picks the image it shows.
   */
  private void startPermissionRequest(int tipDrawableRes) {
    if (permissionHelper == null) {
      permissionHelper =
          new FloatingTipView(getActivity().getApplication(), tipDrawableRes);
      permissionHelper.setDismissListener(new FloatSettingDismissListener(this));
      permissionHelper.show();
    }
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) dismissListener.onDismiss(dialog);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.sdk_notification_permission_popup_close:
        ResourceHelper.getPreferencesProxy("pref_permission")
            .putBoolean("has_permission_complete", true);
        dismiss();
        break;
      case R.id.btn_step_1:
        try {
          // If either call throws, a toast tells the user this phone needs no setup; the step is
          // marked done afterwards either way.
          NavigationUtil.requestOverlayPermission(this);
          startPermissionRequest(R.drawable.float_tip_overlay_permission);
        } catch (Exception e) {
          UiHelper.showToastMessage(getActivity(), "该手机不需要设置");
        }
        // Runs whether or not the call above threw, so a failed request still counts as done.
        showGrantedStep(R.id.btn_step_1);
        stepTwoButton.setBackgroundResource(R.drawable.stepper_done);
        stepTwoText.setTextColor(getResources().getColorStateList(R.color.chat_item_gray_color));
        ResourceHelper.getPreferencesProxy("pref_permission")
            .putBoolean("has_shown_float_window_permission_dialog", true);
        break;
      case R.id.btn_step_2:
        try {
          UsageStatsUtil.openUsageAccessSettings(getActivity());
          startPermissionRequest(R.drawable.float_tip_usage_access);
        } catch (Exception e) {
          UiHelper.showToastMessage(getActivity(), "该手机不需要设置");
        }
        // The flag is stored before the step is marked, and both happen even if the settings
        // screen failed to open.
        ResourceHelper.getPreferencesProxy("pref_permission")
            .putBoolean("has_shown_stat_permission_dialog", true);
        showGrantedStep(R.id.btn_step_2);
        break;
      case R.id.sdk_notification_permission_popup_confirm:
        ResourceHelper.getPreferencesProxy("pref_permission")
            .putBoolean("has_permission_complete", true);
        dismiss();
        break;
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Takes a step button id; any other id leaves the views unchanged and only re-checks the confirm
   * button.
   */
  public void showGrantedStep(int id) {
    switch (id) {
      case R.id.btn_step_1:
        stepOneDone.setVisibility(View.VISIBLE);
        stepOneButton.setBackgroundResource(R.drawable.stepper_done);
        stepOneText.setTextColor(getResources().getColorStateList(R.color.chat_item_gray_color));
        break;
      case R.id.btn_step_2:
        stepTwoDone.setVisibility(View.VISIBLE);
        stepTwoButton.setBackgroundResource(R.drawable.stepper_done);
        stepTwoText.setTextColor(getResources().getColorStateList(R.color.chat_item_gray_color));
        break;
    }
    updateConfirmButton();
  }

  private void updateConfirmButton() {
    // The button is only ever enabled here, never disabled, so once both markers are visible on M
    // and later, or step two alone on older versions, it stays enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //可开启悬浮窗权限
      if (stepOneDone.getVisibility() == View.VISIBLE
          && stepTwoDone.getVisibility() == View.VISIBLE) {
        confirmButton.setEnabled(true);
      }
    } else if (stepTwoDone.getVisibility() == View.VISIBLE) {
      confirmButton.setEnabled(true);
    }
  }

  @TargetApi(Build.VERSION_CODES.M) @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 100 is the overlay request; if the permission is still missing a toast is
    // shown, and the step markers are left unchanged.
    switch (requestCode) {
      // overlay permission request
      case 100:
        if (!Settings.canDrawOverlays(getActivity())) {
          UiHelper.showToastMessage(getActivity(), "你还没有授予悬浮窗权限");
        }
    }
  }
}
