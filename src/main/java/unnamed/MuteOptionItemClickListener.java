/*
 * Turns the chosen row of the duration dialog into days, hours and minutes, opens the confirmation
 * dialog with them and the reason, then closes the duration dialog.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

final class MuteOptionItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentActivity activity;
	final CircleTopicInfo info;
	final String content;
	final TTListDialog dialog;

	MuteOptionItemClickListener(FragmentActivity activity,
			CircleTopicInfo info, String content, TTListDialog dialog) {
		this.activity = activity;
		this.info = info;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int days = 0;
		int hours = 0;
		int minutes = 0;

		// Row 3 exists only when the fourth option was added. It, and any row outside 0 to 3,
		// leaves all three values at zero, which showMuteConfirmDialog reports as a permanent
		// mute.
		switch (position) {
		case 0:
			hours = 1;
			break;
		case 1:
			days = 1;
			break;
		case 2:
			days = 7;
			break;
		case 3:
			days = 0;
			hours = 0;
			minutes = 0;
			break;
		}
		
		TopicOperationHelper.showMuteConfirmDialog(activity, info, days, hours, minutes, content);
		dialog.dismiss();
	}
}
