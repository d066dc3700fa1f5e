/*
 * Plays a view animation picked by the view's drawable state, the way a state list picks a
 * drawable. Each addAnimation pairs a state set with an Animation. setState starts the first entry
 * whose set matches and stops the one that ran before. The view is held through a WeakReference.
 * Switching to another view clears these animations from the old one and forgets the current
 * state. All added animations share one listener built with this object.
 */
package unnamed;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ViewStateAnimator {
    private WeakReference<View> viewRef;
    private final ArrayList<FrameAnimation> stateList = new ArrayList();
    private FrameAnimation currentState = null;
    Animation currentAnimation = null;
    private Animation.AnimationListener animationListener = new OwnerAnimationListener(this);

    public void addAnimation(int[] stateSet, Animation animation) {
        FrameAnimation frameAnimation = new FrameAnimation(stateSet, animation);
        // Setting the shared listener replaces any listener the animation already had.
        animation.setAnimationListener(this.animationListener);
        this.stateList.add(frameAnimation);
    }

    View getView() {
        return this.viewRef == null ? null : this.viewRef.get();
    }

    /**
     * Passing the same view does nothing. Passing null detaches from the old view and leaves no
     * view held.
     */
    void setView(View view) {
        View currentView = getView();
        if (currentView != view) {
            if (currentView != null) {
                // resetState reads the old view, so it is called only when that view is still
                // reachable.
                resetState();
            }
            if (view != null) {
                this.viewRef = new WeakReference(view);
            }
        }
    }

    private void resetState() {
        View view = getView();
        int size = this.stateList.size();
        for (int i = 0; i < size; i++) {
            Animation animation = this.stateList.get(i).animation;
            // Clears the view's animation only if it is one of this object's animations; any other
            // animation on the view is left running.
            if (view.getAnimation() == animation) {
                view.clearAnimation();
            }
        }
        this.viewRef = null;
        this.currentState = null;
        this.currentAnimation = null;
    }

    void setState(int[] stateSet) {
        FrameAnimation frameAnimation = null;
        int size = this.stateList.size();
        for (int i = 0; i < size; i++) {
            FrameAnimation candidate = this.stateList.get(i);
            // Entries are checked in the order added and the first match wins. An entry with an
            // empty state set matches any state, so it belongs last.
            if (StateSet.stateSetMatches(candidate.frameIds, stateSet)) {
                frameAnimation = candidate;
                break;
            }
        }
        // A match to the entry already current changes nothing, so a running animation is not
        // restarted.
        if (frameAnimation != this.currentState) {
            if (this.currentState != null) {
                stopAnimation();
            }
            this.currentState = frameAnimation;
            View view = this.viewRef.get();
            // A hidden view records the new state without starting its animation.
            if (frameAnimation != null && view != null && view.getVisibility() == View.VISIBLE) {
                startAnimation(frameAnimation);
            }
        }
    }

    private void startAnimation(FrameAnimation frameAnimation) {
        this.currentAnimation = frameAnimation.animation;
        View view = getView();
        if (view != null) {
            view.startAnimation(this.currentAnimation);
        }
    }

    private void stopAnimation() {
        if (this.currentAnimation != null) {
            View view = getView();
            if (view != null && view.getAnimation() == this.currentAnimation) {
                view.clearAnimation();
            }
            this.currentAnimation = null;
        }
    }

    /**
     * Unlike stopAnimation, this keeps currentAnimation and currentState. A later setState with
     * the same state therefore does not start the animation again.
     */
    public void cancelAnimation() {
        if (this.currentAnimation != null) {
            View view = getView();
            if (view != null && view.getAnimation() == this.currentAnimation) {
                view.clearAnimation();
            }
        }
    }
}
