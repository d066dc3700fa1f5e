/*
 * Single-method callback that receives the clicked view.
 */
package unnamed;

import android.view.View;

interface ViewCallback {
    public void onViewClick(View view);
}
