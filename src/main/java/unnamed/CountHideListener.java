package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rennonix.ga.client.widget.summer.LikeView;

/**
 * Once the label sits above the view, shows the new count and bounces it in from the top.
 */
public class CountHideListener extends AnimatorListenerAdapter {
    final LikeView likeView;

    public CountHideListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LikeView.applyCount(likeView, LikeView.getCount(likeView));
        LikeView.showCountBounceFromTop(likeView);
    }
}
