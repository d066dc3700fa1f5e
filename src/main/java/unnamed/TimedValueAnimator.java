/*
 * Runs a time-based animation on the main thread by posting a frame runnable every 10 ms until the
 * duration has passed. Each frame turns elapsed time into a fraction clamped to 1, passes it
 * through the interpolator, and notifies the update listener, which reads the current int or float
 * value by interpolating between the stored pair. The load listener hears onLoadStart at start,
 * onLoadSuccess when the time is up, and onLoadFailed on cancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

class TimedValueAnimator extends AnimatorBase {

  /**
   * Index 0 holds the start value and index 1 the end value.
   */
  private final int[] intValues = new int[2];
  private final float[] floatValues = new float[2];

  private Interpolator interpolator;
  private AnimatorUpdateListener updateListener;
  private LoadStateListener listener;
  /**
   * Duration in milliseconds.
   */
  private int duration = 200;
  private boolean running;
  private long startTime;
  private float animatedFraction;

  /**
   * One static handler on the main looper is shared by all instances, so every frame runs on the
   * main thread.
   */
  private static final Handler handler = new Handler(Looper
      .getMainLooper());
  private final Runnable frameRunnable = new RefreshRunnable2(this);

  @Override
  public void start() {
    // A call while already running is ignored; a new run needs cancel or completion first.
    if (!this.running) {
      if (this.interpolator == null) {
        // The default interpolator is set only when none has been given.
        this.interpolator = new AccelerateDecelerateInterpolator();
      }
      this.startTime = SystemClock.uptimeMillis();
      this.running = true;
      if (this.listener != null) {
        this.listener.onLoadStart();
      }
      // The first frame runs about 10 ms after start.
      handler.postDelayed(frameRunnable, 10);
    }
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  @Override
  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;

  }

  @Override
  public void setListener(LoadStateListener listener) {
    this.listener = listener;
  }

  @Override
  public void setUpdateListener(AnimatorUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  @Override
  public void setIntValues(int from, int to) {
    this.intValues[0] = from;
    this.intValues[1] = to;
  }

  @Override
  public int getIntValue() {
    // Uses the fraction stored by the last frame, so before the first frame of a run it returns
    // the previous run's result, or the start value on a new animator.
    return AnimationInterpolators.lerp(
        this.intValues[0], this.intValues[1],
        getAnimatedFraction());
  }

  @Override
  public void setFloatValues(float from, float to) {
    this.floatValues[0] = from;
    this.floatValues[1] = to;
  }

  @Override
  public float getFloatValue() {
    return AnimationInterpolators.lerp(this.floatValues[0],
        this.floatValues[1],
        getAnimatedFraction());
  }

  @Override
  public void setDuration(int duration) {
    this.duration = duration;
  }

  @Override
  public void cancel() {
    // Clearing running also stops a frame that is still queued from posting another.
    this.running = false;
    handler.removeCallbacks(this.frameRunnable);
    if (this.listener != null) {
      // The failure callback fires even when no run was in progress.
      this.listener.onLoadFailed();
    }
  }

  @Override
  public float getAnimatedFraction() {
    return this.animatedFraction;
  }

  @Override
  public long getDuration() {
    return this.duration;
  }

  /**
   * Called for each posted frame. Example: with duration 200 and 50 ms elapsed the fraction is
   * 0.25, which the default accelerate-decelerate curve maps to about 0.15.
   */
  final void doFrame() {
    if (this.running) {
      float fraction = Math.min(1f, (float) (SystemClock.uptimeMillis() - this.startTime)
          / this.duration);
      // With a null interpolator the raw linear fraction is used.
      this.animatedFraction = this.interpolator != null ? this.interpolator
          .getInterpolation(fraction) : fraction;
      if (this.updateListener != null) {
        this.updateListener.onAnimationUpdate();
      }
      // The end is checked after this frame's update is sent, so the update listener hears the
      // frame before onLoadSuccess.
      if (SystemClock.uptimeMillis() >= this.startTime
          + this.duration) {
        this.running = false;
        if (this.listener != null) {
          this.listener.onLoadSuccess();
        }
      }
    }

    // The next frame is posted only while running, so completion or cancel ends the loop.
    if (this.running) {
      handler.postDelayed(frameRunnable, 10);
    }

  }
}
