/*
 * Each run adds 1 plus nextInt(5), that is 1 to 5, to the progress bar and reposts itself 100 ms
 * later. For example, from 88 a step of 5 gives 93; the next run then sees 93 and stops reposting.
 */
package unnamed;

import android.widget.ProgressBar;

import com.rennonix.ga.client.web.WebGameActivity;

/**
 * Simulated progress of WebGameActivity, the same as DelayedRunnable.
 */
public class DelayedRunnable2 implements Runnable {

    final WebGameActivity activity;

    public DelayedRunnable2(WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProgressBar progressBar = WebGameActivity.getProgressBar(activity);
        int progress = progressBar.getProgress();
        if (progress < 90) {
            progressBar.setProgress(progress + 1 + WebGameActivity.getRandom(activity).nextInt(5));
            WebGameActivity.getHandler(activity).postDelayed(this, 100);
        }
    }
}
