/*
 * Forwards each view click to ViewOutlineHelper.setBoundsOutline, passing the clicked view.
 */
package unnamed;

import android.view.View;

class ClickForwarder implements ViewCallback {

    @Override
    public void onViewClick(View view) {
        ViewOutlineHelper.setBoundsOutline(view);
    }

}
