/*
 * Guild-quit callback that marks a quit as pending on HomeActivity and opens its quit-guild
 * dialog.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;

public class QuitGuildListener implements GuildQuitCallback {

    public QuitGuildListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuit() {
        // The pending flag is set before the dialog opens so the dialog already sees it.
        activity.quitGuildPending = true;
        activity.alertQuiGuildDialog(true);
    }

    final HomeActivity activity;
}
