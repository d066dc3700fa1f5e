/*
 * Result callback for a guild search request: on success it stores the first result value as the
 * fragment's game-to-guilds map and refreshes the fragment.
 */
package unnamed;

import com.rennonix.ga.client.guild.search.GuildSearchFragment;

import java.util.Map;

public class GuildSearchCallback2 extends ResultCallback {

    public GuildSearchCallback2(GuildSearchFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        if (ret == 0) {
            // values[0] must be a Map; any non-zero ret leaves the old map and the screen
            // untouched, without logging.
            fragment.gameGuildsMap = (Map) values[0];
            GuildSearchFragment.refreshFragment(fragment);
        }
    }

    final GuildSearchFragment fragment;
}
