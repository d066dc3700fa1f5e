package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rennonix.ga.client.widget.summer.LikeView;

/**
 * After the old count has slid down out of the label, moves it up above the label; CountHideListener
 * then brings in the new count.
 */
public class CountSlideDownListener extends AnimatorListenerAdapter {
    final LikeView likeView;

    public CountSlideDownListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LikeView.hideCountUp(likeView);
    }
}
