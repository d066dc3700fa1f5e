/*
 * Click handler for the request header that asks its owning item to open the sender's profile.
 */
package unnamed;

import android.view.View;

class ApplyOpenProfileListener implements View.OnClickListener {

    final ApplyJoinItem owner;

    ApplyOpenProfileListener(ApplyJoinItem applyJoinItem) {
        owner = applyJoinItem;
    }

    @Override
    public void onClick(View v) {
        owner.openProfile();
    }
}
