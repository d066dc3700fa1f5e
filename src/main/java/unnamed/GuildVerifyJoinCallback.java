/*
 * Completes a join request. It dismisses the loading dialog and shows an error toast on a nonzero
 * code. Otherwise it toasts that the application was sent, reports a statistic event when the
 * fragment has a non-blank game name, sets RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;

import com.rennonix.ga.base.util.StringUtils;

class GuildVerifyJoinCallback extends ResultCallback {

	final GuildVerifyClickListener2 listener;

	GuildVerifyJoinCallback(GuildVerifyClickListener2 listener, Object sync) {
		super( sync );
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			UiHelper.showErrorToastWithCode( listener.fragment.getActivity(), code, msg );
		} else {
			UiHelper.showToastResString( listener.fragment.getActivity(), R.string.guild_join_apply_sent );
			if (!StringUtils.isBlank(listener.fragment.gameName)){
				StatisticReporter.reportEvent( null, "recruit_join_guild_success", listener.fragment.gameName);
			}
			// setResult runs before finishing so the caller receives RESULT_OK.
			listener.fragment.getActivity().setResult( Activity.RESULT_OK );
			listener.fragment.finishActivity();
		}
	}

}
