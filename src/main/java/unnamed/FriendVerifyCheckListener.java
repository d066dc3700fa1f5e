/*
 * Handles a toggle of the friend-verify checkbox. It shows a loading indicator, then sends the new
 * value to UserSettings. FriendVerifyResultCallback gets the result, closes the loading, and keeps
 * or reverts the box.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.user.setting.ActivitySetting;

public class FriendVerifyCheckListener implements CompoundButton.OnCheckedChangeListener {

  final ActivitySetting activity;

  public FriendVerifyCheckListener(ActivitySetting activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    UserSettings userSettings = ManagerProxy.getManager(UserSettings.class);
    UiHelper.showLoadingRes(activity, R.string.friend_verify_setting);
    userSettings.setFriendVerify(isChecked, new FriendVerifyResultCallback(this, activity, isChecked));
  }

}
