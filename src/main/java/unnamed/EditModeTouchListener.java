/*
 * Any touch on the view this listener is attached to ends member edit mode. Returning false leaves
 * the touch unconsumed, so the view still handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;

public class EditModeTouchListener implements View.OnTouchListener {
    final FgmTemgGroupConfig config;

    public EditModeTouchListener(FgmTemgGroupConfig config) {
        this.config = config;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.config.memberAdapter.isEditMode()) {
            this.config.memberAdapter.setEditMode(false);
        }
        return false;
    }
}
