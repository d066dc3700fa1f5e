/*
 * Calls checkIn on the guild check-in activity only for clicks on dialog_action_button. Any other
 * view id is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.checkin.GuildCheckInActivity;

public class CheckinButtonClickListener implements View.OnClickListener {
	final GuildCheckInActivity activity;

	public CheckinButtonClickListener(final GuildCheckInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_action_button:
				activity.checkIn();
				break;
			default:
				break;
		}
	}
}
