/*
 * Handles the mute result. It always hides the loading indicator first. On code 0 it goes back
 * from the activity; any other code shows an error toast. Both steps are skipped if the activity
 * is null or finishing.
 */
package unnamed;

import android.app.Activity;

final class MuteResultCallback3 extends ResultCallback{
	final Activity activity;

	MuteResultCallback3(Object owner, Activity activity) {
		super(owner);
		this.activity = activity;
	}

	@Override
	public void onResult(int resultCode, String resultInfo, Object... extra) {
		UiHelper.dismissLoading();
		if ((activity == null) || activity.isFinishing()) {
			return;
		}
		if (resultCode == 0) {
			activity.onBackPressed();
		} else {
			UiHelper.showErrorToastWithCode(activity, resultCode, resultInfo);
		}
	}
}
