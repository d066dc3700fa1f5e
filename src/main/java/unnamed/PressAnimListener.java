package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rennonix.ga.client.widget.summer.LikeView;

/**
 * Releases the checkbox back to its normal size once the press shrink has ended.
 */
public class PressAnimListener extends AnimatorListenerAdapter {
    final LikeView likeView;

    public PressAnimListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LikeView.playReleaseAnimation(likeView);
    }
}
