/*
 * Callback passed to CircleImageView.startAnimation, which CallbackRunner later calls.
 */
package unnamed;

public interface AnimationDoneCallback {
    void onDone();
}
