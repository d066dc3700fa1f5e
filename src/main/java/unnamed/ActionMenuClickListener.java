/*
 * Click handler for the topic's more view; each guarded click opens the controller's topic menu
 * through openShareDialog.
 */
package unnamed;

import android.view.View;

class ActionMenuClickListener extends GuardedClickListener {

    final CircleTopicViewController controller;

    ActionMenuClickListener(CircleTopicViewController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void onGuardedClick(View view) {
        controller.openShareDialog();
    }
}
