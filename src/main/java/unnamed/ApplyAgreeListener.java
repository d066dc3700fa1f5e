/*
 * Click handler that passes a tap to its owning item as an approval of the request.
 */
package unnamed;

import android.view.View;

class ApplyAgreeListener implements View.OnClickListener {

    final ApplyJoinItem owner;

    ApplyAgreeListener(ApplyJoinItem applyJoinItem) {
        owner = applyJoinItem;
    }

    @Override
    public void onClick(View v) {
        owner.respondToApply(true);
    }
}
