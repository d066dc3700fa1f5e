/*
 * Runs a guild search with the fragment's current search text when the button is clicked; no blank
 * check happens at this point.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

public class GuildSearchButtonClickListener implements View.OnClickListener {

	final BaseGuildSearchFragment fragment;

	public GuildSearchButtonClickListener(BaseGuildSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchGuilds( fragment.getSearchText() );
	}

}
