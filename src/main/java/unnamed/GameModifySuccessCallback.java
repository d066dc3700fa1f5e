/*
 * Refreshes the fragment's game list when a change request returns code 0; any other code is
 * ignored, with no toast and no loading indicator hidden.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;

public class GameModifySuccessCallback extends ResultCallback {
    final GuildGameModifyFragment fragment;

    public GameModifySuccessCallback(GuildGameModifyFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
        if (resultCode == 0) {
            GuildGameModifyFragment.accessRefreshGameList(this.fragment);
        }
    }
}
