/*
 * Loads the check-in list into the activity. It dismisses loading first on every path. On code 0
 * with a result it replaces the list, sets the footer text and refreshes the adapter. On a
 * non-zero code it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;

import java.util.List;

public class CheckinListLoadCallback extends ResultCallback {
	final GuildCheckInActivity activity;

	public CheckinListLoadCallback(final GuildCheckInActivity activity, final Object target) {
		super(target);
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		Log.d(activity.tag, "code " + code + ",msg " + msg);
		UiHelper.dismissLoading();
		if (code == 0) {
			// With no params the list and footer stay as they were.
			if (params.length > 0) {
				activity.checkInList = (List) params[0];

				// For example, 49 entries shows the counted text with 49, while 50 or more shows
				// the "more" text instead of a number.
				if (activity.checkInList.size() < 50) {
					activity.footerCountView.setText(activity.getString(R.string.guild_checkin_item_list_count, activity.checkInList.size()));
				} else {
					activity.footerCountView.setText(activity.getString(R.string.guild_checkin_item_list_count_more));
				}

				activity.checkInAdapter.notifyDataSetChanged();
			}
		} else {
			UiHelper.showErrorToastWithCode(activity, code, msg);
		}
	}
}
