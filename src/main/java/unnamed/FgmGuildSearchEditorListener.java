/*
 * Forwards the keyboard's Done and Search editor actions to FgmGuildSearch.triggerSearch for the
 * stored fragment and ignores every other action id.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.guild.search.FgmGuildSearch;

public class FgmGuildSearchEditorListener implements TextView.OnEditorActionListener {

	final FgmGuildSearch fragment;

	public FgmGuildSearchEditorListener(FgmGuildSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_SEARCH:
				FgmGuildSearch.triggerSearch( fragment );
				break;
		}
		// Returning false leaves the action unconsumed, so the editor's own default handling still
		// runs after the search starts.
		return false;
	}

}
