/*
 * Hides the full-screen video activity's loading view once the MediaPlayer reports that the video
 * is prepared.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.rennonix.ga.client.common.browser.FullScreenVideoPlayActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final FullScreenVideoPlayActivity activity;

    public VideoPreparedListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
