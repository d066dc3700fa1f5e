/*
 * One click handler for the settings rows. It dispatches on the clicked view's id to show the
 * password, no-disturb, message reminder or float voice fragments, the clear-cache dialog, phone
 * binding, or logout. Logout first asks GameDownloadManager3 whether a game is downloading. If one
 * is, a warning dialog with DialogConfirmListener and DialogCancelListener3 stands before the
 * action dialog; otherwise the action dialog opens directly. Unlisted ids are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.client.user.setting.FragmentModifyPwd;
import com.rennonix.ga.client.user.setting.FragmentNewsRemind;
import com.rennonix.ga.client.user.setting.FragmentNodistrub;

public class SettingItemClickListener implements View.OnClickListener {

  final ActivitySetting activity;

  public SettingItemClickListener(ActivitySetting activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.setup_modify_password:
        FragmentModifyPwd.showIn(activity.getSupportFragmentManager())
            .setTitleBar(activity.titleBar)
            .setTipView(activity.bindingPhoneStatusText);
        break;
      case R.id.setup_no_disturb_model:
        // The title is set here before the fragment opens; the password and float voice fragments
        // receive the title bar instead.
        activity.titleBar.setTitle(activity.getString(R.string.setting_no_disturb_title));
        FragmentNodistrub.showReplacing(activity.getSupportFragmentManager());
        break;
      case R.id.setup_new_message_remind:
        activity.titleBar.setTitle(activity.getString(R.string.setting_news_remind_title));
        FragmentNewsRemind.showIn(activity.getSupportFragmentManager());
        break;
      case R.id.setup_clean_cache:
        activity.showAlertDialog();
        break;
      case R.id.internal_lab:
        NavigationUtil.noOp(activity);
        break;
      case R.id.setup_binding_phone:
        NavigationUtil.startBindingPhoneActivity(activity);
        break;
      case R.id.setup_game_float_ball:
        FgmFloatVoiceSetting.showIn(activity.getSupportFragmentManager()).setTitleBar(activity.titleBar);
        break;
      case R.id.setup_logout:
        if (ManagerProxy.getManager(GameDownloadManager3.class).hasGameDownloading()) {
          // The dialog is cancelable, so the back key closes it without opening the action dialog.
          new AlertDialog.Builder(activity)
              .setMessage(activity.getString(R.string.setting_game_downloading_warning))
              .setCancelable(true)
              .setPositiveButton(R.string.dialog_positive_ok, new DialogConfirmListener(this))
              .setNegativeButton(R.string.dialog_negative_cancel, new DialogCancelListener3(this))
              .show();
        }
        else {
          ActionDialogHelper actionDialogHelper = new ActionDialogHelper(activity);
          actionDialogHelper.showActionDialog();
        }
        break;
    }
  }

}
