/*
 * Sets a floating action button's vertical translation from the value an AnimatorWrapper reports
 * through getAlpha, each time onDataLoaded fires.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;

public class FabTranslationListener implements OnDataLoadedListener {
    final FloatingActionButton.Behavior behavior;
    final FloatingActionButton button;

    public FabTranslationListener(FloatingActionButton.Behavior behavior, FloatingActionButton button) {
        this.behavior = behavior;
        this.button = button;
    }

    @Override
    public void onDataLoaded(AnimatorWrapper object) {
        // The reported value is applied as a pixel offset on Y, not as opacity.
        ViewCompat.setTranslationY(this.button, object.getAlpha());
    }
}
