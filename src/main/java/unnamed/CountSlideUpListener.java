package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rennonix.ga.client.widget.summer.LikeView;

/**
 * After the old count has slid up out of the label, shows the new count and bounces it back from
 * above.
 */
public class CountSlideUpListener extends AnimatorListenerAdapter {
    final LikeView likeView;

    public CountSlideUpListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LikeView.applyCount(likeView, LikeView.getCount(likeView));
        LikeView.showCountBounceFromAbove(likeView);
    }
}
