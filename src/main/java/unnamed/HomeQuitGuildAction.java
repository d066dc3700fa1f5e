/*
 * On quit confirmation, clears the activity's pending-quit flag, then asks the guild service to
 * quit, with a callback that toasts success or the error code.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;

public class HomeQuitGuildAction implements GuildQuitCallback {
    final HomeActivity activity;

    public HomeQuitGuildAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuit() {
        // Cleared before the request, so the flag is false even if the quit fails.
        activity.quitGuildPending = false;
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        guildService.quitGuild(new QuitGuildCallback2(this, activity));
    }
}
