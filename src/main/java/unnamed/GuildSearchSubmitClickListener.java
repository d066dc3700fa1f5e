/*
 * Starts FgmGuildSearch.triggerSearch for the stored fragment when the submit button is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.search.FgmGuildSearch;

public class GuildSearchSubmitClickListener implements View.OnClickListener {

	final FgmGuildSearch fragment;

	public GuildSearchSubmitClickListener(FgmGuildSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FgmGuildSearch.triggerSearch( fragment );
	}

}
