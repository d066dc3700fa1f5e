package unnamed;

import android.view.animation.Interpolator;

import com.rennonix.ga.client.widget.summer.ProgressView;

/**
 * Steps the ProgressView rotation through a fixed number of frames instead of turning smoothly.
 */
public class ProgressInterpolator implements Interpolator {
    final ProgressView owner;
    private final int frames;

    public ProgressInterpolator(ProgressView view, int frames) {
        this.owner = view;
        this.frames = frames;
    }

    @Override
    public float getInterpolation(float input) {
        return ((float) Math.floor(input * frames)) / frames;
    }
}
