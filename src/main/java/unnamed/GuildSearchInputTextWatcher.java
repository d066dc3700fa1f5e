/*
 * Updates the search button in the fragment's root view on every change to the search input text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.search.BaseGuildSearchFragment;

/**
 * Enables the search button only while the text is not blank.
 */
public class GuildSearchInputTextWatcher implements TextWatcher {

    final BaseGuildSearchFragment fragment;

    public GuildSearchInputTextWatcher(BaseGuildSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on each edit, so the button turns off again once the text is cleared or left as
        // only whitespace; the lookup needs rootView to be set already.
        fragment.rootView.findViewById(R.id.btn_guild_search).setEnabled(!StringUtils.isBlank(s.toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
