/*
 * Callback interface that reports a selection either as a view or as an index.
 */
package unnamed;

import android.view.View;

public interface SelectionCallback {
    void onViewSelected(View view);
    void onIndexSelected(int index);
}
