/*
 * Title-bar event listener that, on a guild-membership change, switches the home title layout and
 * refreshes the top bar, but only while the guild tab is showing.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class GuildTabBarListener implements ITitleBarEvent.GuildTabBarEvent {
    final HomeActivity activity;

    public GuildTabBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isInGuild(boolean value) {
        // Events that arrive while another tab is shown are dropped.
        if (activity.isInGuildTab()) {
            if (value) {
                // Members get the member title layout and a star-level refresh; non-members get
                // the other layout without one.
                activity.getTitleBar().setHomeLayout(1, true);
                activity.updateGuildStarLevel();
            } else {
                activity.getTitleBar().setHomeLayout(1, false);
            }
            activity.getTopBar().updateBar();
        }
    }
}
