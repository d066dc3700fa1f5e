/*
 * Result callback for a guild star-level request that, on success, marks the request flag on
 * HomeActivity and updates the shown star level.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;

public class GuildStarLevelCallback extends ResultCallback {
    final HomeActivity activity;

    public GuildStarLevelCallback(HomeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        if (ret == 0) {
            // The flag is set before updateGuildStarLevel so that method already sees it; failures
            // change nothing.
            activity.guildStarLevelRequesting = true;
            activity.updateGuildStarLevel();
        }
    }
}
