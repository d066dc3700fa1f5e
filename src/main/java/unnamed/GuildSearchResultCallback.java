/*
 * Shows an error toast for a nonzero result code, or passes the first result argument as the guild
 * list to BaseGuildSearchFragment.showGuilds. Unlike the other search callbacks, it does not
 * dismiss a loading dialog.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

import java.util.List;

public class GuildSearchResultCallback extends BaseResultHandler {

	final BaseGuildSearchFragment fragment;

	public GuildSearchResultCallback(BaseGuildSearchFragment fragment, Fragment activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onResultCode(int code, String msg, Object... certParams) {
		if (code != 0) {
			UiHelper.showErrorToastWithCode( fragment.getActivity(), code, msg );
		} else {
			List guildList= (List) certParams[0];
			BaseGuildSearchFragment.showGuilds( fragment, guildList );
		}
	}

}
