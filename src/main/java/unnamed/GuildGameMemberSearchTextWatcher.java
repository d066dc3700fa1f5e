/*
 * Text listener that re-filters the member adapter each time the edit box changes; only the
 * after-change callback does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

/**
 * Filters the members who downloaded the game by the typed text.
 */
public class GuildGameMemberSearchTextWatcher implements TextWatcher {
    final GuildGameMemberDownloadListActivity activity;

    public GuildGameMemberSearchTextWatcher(GuildGameMemberDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are trimmed, so "  ab " filters as "ab"; the filtering
        // itself runs asynchronously through the adapter's Filter.
        activity.memberAdapter.getFilter().filter(s.toString().trim());
    }
}
