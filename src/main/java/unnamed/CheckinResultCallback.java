/*
 * On success it switches the title bar's left action to the already-checked-in text and loads the
 * list again. On failure it re-enables the action for another try and shows the error.
 */
package unnamed;

import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;

public class CheckinResultCallback extends ResultCallback {
	final GuildCheckInActivity activity;

	public CheckinResultCallback(final GuildCheckInActivity activity, final Object target) {
		super(target);
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		if (code == 0) {
			activity.titleBar.setLeftAction(activity.getString(R.string.title_guild_checkin_have), activity.titleBarClickListener);

			//签到成功后 再请求一次 签到记录
			activity.requestLatestCheckInList();
		} else {
			activity.titleBar.setActionEnabled(true);//没有签到成功 可以再次点击签到
			UiHelper.showErrorToastWithCode(activity, code, msg);
		}
	}
}
