/*
 * Relays a panel action to ChatTabPanel.enterChannel3, passing the mode and robot id through with
 * 3 as the last argument; the context is unused.
 */
package unnamed;

import android.content.Context;

class PanelCallbackMode3 implements PanelCallback2 {
    final ChatTabPanel owner;

    PanelCallbackMode3(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // unnamed.PanelCallback2
    public void onPanelAction(Context context, int mode, int robotId) {
        this.owner.enterChannel3(mode, robotId, 3);
    }
}
