/*
 * Handles editor actions of the guild search input, passing the done and search actions to
 * FgmGuildSearch.triggerSearch and ignoring every other action.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.guild.search.FgmGuildSearch;

/**
 * Runs the search when the keyboard's done or search action fires, like the search button.
 */
public class GuildSearchEditorListener implements TextView.OnEditorActionListener {

    final FgmGuildSearch fragment;

    public GuildSearchEditorListener(FgmGuildSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
                FgmGuildSearch.triggerSearch(fragment);
                break;
        }
        // Returning false does not consume the action, so the default handling for it still runs
        // after the search starts.
        return false;
    }
}
