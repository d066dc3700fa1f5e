/*
 * Reload button handler that asks the fragment held by its GuildListLoadCallback to load the guild
 * list again.
 */
package unnamed;

import android.view.View;

class GuildListRetryListener implements View.OnClickListener {
    final GuildListLoadCallback callback;
    GuildListRetryListener(GuildListLoadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.loadGuilds();
    }

}
