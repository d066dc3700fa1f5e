/*
 * Sets the owner's n flag to true while an animation runs. When the animation ends, it clears n,
 * hides the owner's h view and, if a callback was given, calls its onViewHidden.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class TeamVoiceAnimationListener2 extends AnimationListenerBase {

    final av owner;
    final AnimationCallback callback;

    TeamVoiceAnimationListener2(av owner, AnimationCallback animationCallback) {
        this.owner = owner;
        this.callback = animationCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.owner.n = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.n = false;
        this.owner.h.setVisibility(View.GONE);
        if (this.callback != null) {
            this.callback.onViewHidden();
        }
    }
}
