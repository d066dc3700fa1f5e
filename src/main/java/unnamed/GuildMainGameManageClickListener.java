package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.rights.manage.GuildMainGameManageOverFragment;

/**
 * Opens the game manager screen with a section code chosen by the id of the clicked view.
 */
public class GuildMainGameManageClickListener implements View.OnClickListener {

	final GuildMainGameManageOverFragment fragment;

	public GuildMainGameManageClickListener(GuildMainGameManageOverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The codes do not follow the case order: notice 1, rank 2, program 3, assist 4. Unknown
		// ids do nothing.
		switch (v.getId()){
		  case R.id.guild_game_manage_notice:
			GuildGameManagerActivity.start(fragment.getActivity(), 1);
			break;
		  case R.id.guild_game_manage_assist:
			GuildGameManagerActivity.start(fragment.getActivity(), 4);
			break;
		  case R.id.guild_game_manage_program:
			GuildGameManagerActivity.start(fragment.getActivity(), 3);
			break;
		  case R.id.guild_game_manage_rank:
			GuildGameManagerActivity.start(fragment.getActivity(), 2);
			break;
		  default:
			break;
		}
	}

}
