/*
 * Forwards every call to one AnimatorBase given at construction. Getters and setters pass straight
 * through. The two listener setters wrap the callback together with this wrapper before handing it
 * on, and a null argument clears the matching listener on the animator.
 */
package unnamed;

import android.view.animation.Interpolator;

public class AnimatorWrapper {
    private final AnimatorBase animator;

    AnimatorWrapper(AnimatorBase animator) {
        this.animator = animator;
    }

    public void start() {
        this.animator.start();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void setInterpolator(Interpolator value) {
        this.animator.setInterpolator(value);
    }

    /**
     * Despite the name, this installs the animator's update listener, as a CallbackBridge around
     * the OnDataLoadedListener.
     */
    public void setListener(OnDataLoadedListener listener) {
        if (listener != null) {
            this.animator.setUpdateListener(new CallbackBridge(this, listener));
        } else {
            this.animator.setUpdateListener(null);
        }
    }

    /**
     * Despite the name, this installs the animator's load-state listener, as an ActionForwarder
     * around the PanelObserver.
     */
    public void setUpdateListener(PanelObserver value) {
        if (value != null) {
            this.animator.setLoadStateListener(new ActionForwarder(this, value));
        } else {
            this.animator.setLoadStateListener(null);
        }
    }

    public void setOffset(int x, int y) {
        this.animator.setOffset(x, y);
    }

    public int getRepeatCount() {
        return this.animator.getRepeatCount();
    }

    public void setScale(float x, float y) {
        this.animator.setScale(x, y);
    }

    public float getAlpha() {
        return this.animator.getAlpha();
    }

    public void setDuration(int duration) {
        this.animator.setDuration(duration);
    }

    public void cancel() {
        this.animator.cancel();
    }

    public float getFraction() {
        return this.animator.getFraction();
    }

    public long getStartDelay() {
        return this.animator.getStartDelay();
    }
}
