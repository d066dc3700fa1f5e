/*
 * Starts a guild search from the keyboard. Done and Search actions read the fragment's current
 * text and pass it to searchGuilds, while other action ids are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

public class GuildSearchEditorActionListener implements TextView.OnEditorActionListener {

	final BaseGuildSearchFragment fragment;

	public GuildSearchEditorActionListener(BaseGuildSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_SEARCH:
				String keyword = fragment.getSearchText();
				fragment.searchGuilds( keyword );
				break;
		}
		// Returning false leaves the action unconsumed, so the editor's default handling
		// continues.
		return false;
	}

}
