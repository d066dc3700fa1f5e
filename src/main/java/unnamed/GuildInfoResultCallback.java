package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

/**
 * Code 0 is success. Other codes are ignored without any message.
 */
public class GuildInfoResultCallback extends ResultCallback {

    public GuildInfoResultCallback(GuildInfoOverviewFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onResult(int code, String desc, Object... params) {
        if (code == 0) {
            // The flag is set before the refresh so that updateStarLevel sees the request as done.
            fragment.starRequested = true;
            GuildInfoOverviewFragment.refreshStarLevel(fragment);
        }
    }
}
