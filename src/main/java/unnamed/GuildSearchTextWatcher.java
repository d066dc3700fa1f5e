/*
 * Keeps the search controls in step with the field. Text that StringUtils.isBlank accepts disables
 * the search button and hides the clear button, and any other text enables and shows them. Only
 * onTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.search.FgmGuildSearch;

public class GuildSearchTextWatcher implements TextWatcher {

	final FgmGuildSearch fragment;

	public GuildSearchTextWatcher(FgmGuildSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (StringUtils.isBlank( s.toString() )) {
			fragment.searchButton.setEnabled( false );
			fragment.clearButton.setVisibility( View.GONE );
		} else {
			fragment.searchButton.setEnabled( true );
			fragment.clearButton.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
