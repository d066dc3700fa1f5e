/*
 * Relays a panel action to ChatTabPanel.enterChannel3 with the mode, 0 in place of the robot id,
 * and 1 as the last argument.
 */
package unnamed;

import android.content.Context;

class PanelCallbackMode1 implements PanelCallback2 {
    final ChatTabPanel owner;

    PanelCallbackMode1(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // unnamed.PanelCallback2
    public void onPanelAction(Context context, int mode, int robotId) {
        this.owner.enterChannel3(mode, 0, 1);
    }
}
