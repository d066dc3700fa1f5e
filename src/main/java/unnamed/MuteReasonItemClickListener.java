/*
 * Reason dialog handler: it closes the reason list, then builds and shows the duration dialog,
 * carrying the reason string at the clicked position.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

final class MuteReasonItemClickListener implements AdapterView.OnItemClickListener {
	final TTListDialog dialog;
	final FragmentActivity activity;
	final CircleTopicInfo info;
	final List reasons;

	MuteReasonItemClickListener(TTListDialog dialog,
			FragmentActivity activity, CircleTopicInfo info,
			List reasons) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
		this.reasons = reasons;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		// The raw list must hold Strings, as built by TopicOperationHelper, or this cast fails.
		TTListDialog muteOptionsDialog = TopicOperationHelper.showMuteOptionsDialog(activity, info, (String) reasons.get(position));
		muteOptionsDialog.show(activity.getSupportFragmentManager(), null);
	}
}
