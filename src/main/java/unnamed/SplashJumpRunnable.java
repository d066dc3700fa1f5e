/*
 * Runnable that advances the splash screen by calling SplashActivity.navigateNext on the held
 * activity when run.
 */
package unnamed;

import com.rennonix.ga.client.splash.SplashActivity;

public class SplashJumpRunnable implements Runnable {

    final SplashActivity activity;

    public SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.navigateNext(activity);
    }
}
