/*
 * Close action on the guild main fragment's alert. It dismisses the dialog, clears the field and
 * clears the stored kick and dismiss info.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.ga.client.guild.GuildMainFragment;

public class GuildMainCloseClickListener implements OnClickListener{
	
	final GuildMainFragment fragment;
	
	public GuildMainCloseClickListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.alertDialog.dismiss();
		fragment.alertDialog = null;
		fragment.guildService.clearKickAndDismissInfo();
	}
}
