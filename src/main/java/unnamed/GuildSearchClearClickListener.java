/*
 * Clears the fragment's search field when the clear button is clicked; setText notifies any text
 * watchers on the field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.search.FgmGuildSearch;

public class GuildSearchClearClickListener implements View.OnClickListener {

	final FgmGuildSearch fragment;

	public GuildSearchClearClickListener(FgmGuildSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchEditText.setText( "" );
	}

}
