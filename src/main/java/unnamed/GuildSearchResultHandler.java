/*
 * Handles FgmGuildSearch results. It dismisses the loading dialog first, so the dialog closes on
 * errors too. On success it toasts completion, hides the keyboard, sets the header tip from the
 * result type and gives the guild list to the fragment's adapter.
 */
package unnamed;

import com.rennonix.ga.client.guild.search.FgmGuildSearch;

import java.util.List;

public class GuildSearchResultHandler extends ResultCallback {

	final FgmGuildSearch fragment;

	public GuildSearchResultHandler(final FgmGuildSearch fragment, Object sync) {
		super( sync );
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			UiHelper.showErrorToastWithCode( fragment.getActivity(), code, msg );
		} else {
			UiHelper.showToastResString( fragment.getActivity(), R.string.search_done );
			UiHelper.hideKeyboard( fragment.getActivity(), fragment.searchEditText );
			final List guildList = (List) params[0];
			// The second parameter picks the header. 4 uses the plain result header, and 2 and 3
			// use the keyword and game headers, each formatted with the fragment's keyword. Other
			// values leave the header unchanged, and null falls back to the keyword header.
			final Integer type = (Integer) params[1];
			if (type != null){
				switch (type){
				  case 4:
					fragment.headerTip.setText( R.string.guild_search_result_header );
					break;
				  case 2:
					fragment.headerTip.setText( fragment.getResources().getString( R.string.guild_search_header_keyword, fragment.keyword ));
					break;
				  case 3:
					fragment.headerTip.setText( fragment.getResources().getString( R.string.guild_search_header_game, fragment.keyword ));
					break;
				  default:
					break;
				}
			}else{
				fragment.headerTip.setText( fragment.getResources().getString( R.string.guild_search_header_keyword, fragment.keyword ) );
			}
			// The list is applied after the header whatever the type, so an unmatched type still
			// updates the results.
			fragment.guildAdapter.setGuilds(guildList);
		}
	}

}
