/*
 * Handles a choice in the guild verification option list and applies the matching verify setting
 * to the activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.ActGuildVerify;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class GuildVerifyOptionListener implements OnItemClickListener{
	final ActGuildVerify activity;
	final TTListDialog dialog;
	
	public GuildVerifyOptionListener(ActGuildVerify activity, TTListDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The dialog closes for any position. Position 0 turns verification off, position 1 turns
		// it on, and any other position changes nothing.
		dialog.dismiss();
        if (position == 0) {
            activity.updateGuildVerify(false);
        } else if (position == 1) {
            activity.updateGuildVerify(true);
        }
	}
}
