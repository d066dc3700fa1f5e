/*
 * Runnable that, when run, calls checkRootAlert on the HomeActivity it was built with, so the
 * check can be posted to run later.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;

public class CheckRootRunnable implements Runnable {

    public CheckRootRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
        public void run() {
            activity.checkRootAlert();
        }

    final HomeActivity activity;
}
