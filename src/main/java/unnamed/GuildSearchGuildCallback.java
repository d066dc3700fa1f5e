/*
 * Handles a guild keyword search result for BaseGuildSearchFragment. It always dismisses the
 * loading dialog and shows an error toast for a nonzero code. Otherwise it hides the keyboard and
 * shows the returned guilds. The guild adapter is created on the first success, then reused, and
 * receives the keyword and the new list each time.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

import java.util.List;

public class GuildSearchGuildCallback extends BaseResultHandler {

	final BaseGuildSearchFragment fragment;
	final String keyword;

	public GuildSearchGuildCallback(BaseGuildSearchFragment fragment, Fragment activity, String keyword) {
		super(activity);
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public void onResultCode(int code, String error, Object... args) {
		UiHelper.dismissLoading();
		if (code != 0) {
			UiHelper.showErrorToastWithCode( fragment.getActivity(), code, error );
		} else {
			UiHelper.hideKeyboard( fragment.getActivity(), fragment.searchEditText );
			// On success the first argument must be the guild list.
			List guilds= (List) args[0];
			if( BaseGuildSearchFragment.getGuildAdapter( fragment ) == null ){
				BaseGuildSearchFragment.setGuildAdapter( fragment, new GuildSearchAdapter( fragment.getActivity(), fragment,
						BaseGuildSearchFragment.checkVerifyType( fragment ), BaseGuildSearchFragment.getGameName( fragment ) ));
			}
			BaseGuildSearchFragment.getGuildAdapter( fragment ).setKeyword( keyword );
			// The adapter and item click listener are set again on each result, because
			// GuildSearchTypeCallback may have put the game adapter on the same list view.
			fragment.listView.setAdapter( BaseGuildSearchFragment.getGuildAdapter( fragment ) );
			fragment.listView.setOnItemClickListener( fragment.createGuildItemClickListener() );
			BaseGuildSearchFragment.getGuildAdapter( fragment ).setGuilds( guilds );
			// The result tip gets false, the guild count and the guild kind label.
			BaseGuildSearchFragment.showResultTip( fragment, false, guilds.size(), fragment.getString( R.string.guild_search_kind_guild ) );
		}
	}

}
