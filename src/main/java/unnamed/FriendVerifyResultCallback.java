/*
 * Result of the friend-verify request. If the activity is paused, nothing happens. Otherwise it
 * closes the loading; code 0 keeps the requested state, and any other code puts the box back to
 * the opposite value.
 */
package unnamed;

class FriendVerifyResultCallback extends ResultCallback {

  final FriendVerifyCheckListener owner;
  final boolean isChecked;

  FriendVerifyResultCallback(FriendVerifyCheckListener owner, Object component, boolean isChecked) {
    super(component);
    this.owner = owner;
    this.isChecked = isChecked;
  }

  @Override
  public void onResult(int code, String msg, Object... args) {
    if (!owner.activity.isPaused()) {
      UiHelper.dismissLoading();
      if (code != 0) {
        // The listener is detached first so the revert does not send a new request. The activity's
        // checkedChangeListener is then put back.
        owner.activity.friendVerifyCheckBox.setOnCheckedChangeListener(null);
        owner.activity.friendVerifyCheckBox.setChecked(!isChecked);
        owner.activity.friendVerifyCheckBox.setOnCheckedChangeListener(owner.activity.checkedChangeListener);
      } else {
        owner.activity.friendVerifyCheckBox.setChecked(isChecked);
      }
    }
  }

}
