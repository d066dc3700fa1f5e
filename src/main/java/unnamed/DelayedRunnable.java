package unnamed;

import com.rennonix.ga.client.web.TTWebViewActivity;

/**
 * Moves the progress bar of TTWebViewActivity on by a small random step every 100 ms until 90,
 * so a slow page still shows progress.
 */
public class DelayedRunnable implements Runnable {

    final TTWebViewActivity activity;

    public DelayedRunnable(TTWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int progress = activity.progressBar.getProgress();
        if (progress < 90) {
            activity.progressBar.setProgress(progress + 1 + activity.random.nextInt(5));
            activity.handler.postDelayed(this, 100);
        }
    }
}
