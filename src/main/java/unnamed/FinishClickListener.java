/*
 * Tap handler that finishes the held FullScreenVideoPlayActivity directly, without going through
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.browser.FullScreenVideoPlayActivity;

 public class FinishClickListener implements View.OnClickListener {
    final  FullScreenVideoPlayActivity activity;

    public FinishClickListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
