/*
 * Click handler that passes a tap to its owning item as a rejection of the join request.
 */
package unnamed;

import android.view.View;

class ApplyRejectListener implements View.OnClickListener {

    final ApplyJoinItem owner;

    ApplyRejectListener(ApplyJoinItem applyJoinItem) {
        owner = applyJoinItem;
    }

    @Override
    public void onClick(View v) {
        owner.respondToApply(false);
    }
}
