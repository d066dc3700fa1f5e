/*
 * Implements AnimatorBase by delegating every call to one ValueAnimator that it owns. Listeners
 * are wrapped so that callbacks pass through adapter objects holding this wrapper. Values must be
 * set as ints or floats before the matching getter is read.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorWrapper
    extends AnimatorBase
{
    /**
     * Created with the wrapper and never replaced, so every setter and getter works on the same
     * animator.
     */
    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start()
    {
        this.animator.start();
    }

    @Override
    public boolean isRunning()
    {
        return this.animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator)
    {
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public void addUpdateListener(AnimatorUpdateListener listener)
    {
        // Each call adds a new adapter, so adding the same listener twice delivers its updates
        // twice.
        this.animator.addUpdateListener(new ValueAnimatorUpdateListener(this, listener));
    }

    @Override
    public void addListener(LoadStateListener listener)
    {
        this.animator.addListener(new AnimationStateListener(this, listener));
    }

    @Override
    public void setIntValues(int from, int to)
    {
        this.animator.setIntValues(new int[] { from, to });
    }

    @Override
    public int getAnimatedIntValue()
    {
        // Valid only after setIntValues: after setFloatValues the animated value is a Float and
        // this cast throws ClassCastException.
        return ((Integer)this.animator.getAnimatedValue()).intValue();
    }

    @Override
    public void setFloatValues(float from, float to)
    {
        this.animator.setFloatValues(new float[] { from, to });
    }

    @Override
    public float getAnimatedFloatValue()
    {
        // Valid only after setFloatValues; after setIntValues the cast to Float throws.
        return ((Float)this.animator.getAnimatedValue()).floatValue();
    }

    @Override
    public void setDuration(int duration)
    {
        // The int duration in milliseconds is widened to the long ValueAnimator takes; a negative
        // value makes ValueAnimator throw IllegalArgumentException.
        this.animator.setDuration(duration);
    }

    @Override
    public void cancel()
    {
        this.animator.cancel();
    }

    @Override
    public float getAnimatedFraction()
    {
        return this.animator.getAnimatedFraction();
    }

    @Override
    public long getDuration()
    {
        return this.animator.getDuration();
    }
}
