package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rennonix.ga.client.widget.summer.LikeView;

/**
 * The checkbox takes the liked state as the grow animation starts. A like (true) continues into the
 * press animation; a cancelled like stops at the end of the grow.
 */
public class CheckBoxAnimListener extends AnimatorListenerAdapter {
    final LikeView likeView;
    final boolean likeOrCancelLike;

    public CheckBoxAnimListener(LikeView likeView, boolean likeOrCancelLike) {
        this.likeView = likeView;
        this.likeOrCancelLike = likeOrCancelLike;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LikeView.getLikeCheckBox(likeView).setChecked(LikeView.isLiked(likeView));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (likeOrCancelLike) {
            LikeView.playPressAnimation(likeView);
        }
    }
}
