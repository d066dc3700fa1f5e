/*
 * When data is loaded, passes the wrapper's current alpha value to the given text input layout
 * through the chained calls on TextInputLayout.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;

public class InputLayoutDataListener implements OnDataLoadedListener {
    final TextInputLayout layout;

    public InputLayoutDataListener(TextInputLayout inputLayout) {
        this.layout = inputLayout;
    }

    @Override
    public void onDataLoaded(AnimatorWrapper wrapper) {
        TextInputLayout.b(layout).b(wrapper.getAlpha());
    }
}
