/*
 * Opens GuildGameManagerActivity with a section code chosen by which management area of the
 * overview fragment was clicked. The fragment's current activity is the start context, so clicks
 * are expected only while the fragment is attached.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.rights.manage.GuildMainGameManageOverFragment;

public class GuildMainGameManageClickListener implements View.OnClickListener {

	/**
	 * One instance can serve all four areas, because the clicked view's id selects the branch.
	 */
	final GuildMainGameManageOverFragment fragment;

	public GuildMainGameManageClickListener(GuildMainGameManageOverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The codes do not follow the case order: club 1, bulletin 2, call 3, admin 4. Unknown
		// ids do nothing.
		switch (v.getId()){
		  case R.id.guild_club_manage_area:
			GuildGameManagerActivity.start(fragment.getActivity(), 1);
			break;
		  case R.id.guild_admin_manage_area:
			GuildGameManagerActivity.start(fragment.getActivity(), 4);
			break;
		  case R.id.guild_call_manage_area:
			GuildGameManagerActivity.start(fragment.getActivity(), 3);
			break;
		  case R.id.guild_bulletin_manage_area:
			GuildGameManagerActivity.start(fragment.getActivity(), 2);
			break;
		  default:
			break;
		}
	}

}
