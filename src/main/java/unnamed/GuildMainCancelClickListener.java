/*
 * Cancel action on the guild main fragment's alert. It closes the dialog and clears the stored
 * kick or disband notice.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guild.GuildMainFragment;

public class GuildMainCancelClickListener implements OnClickListener{
	
	final GuildMainFragment fragment;
	
	public GuildMainCancelClickListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the field is cleared, because dismiss needs the
		// reference.
		fragment.alertDialog.dismiss();
		fragment.alertDialog = null;
		fragment.guildService.clearKickAndDismissInfo();
	}
}
