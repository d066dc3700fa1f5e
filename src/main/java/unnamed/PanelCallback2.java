/*
 * Callback that receives a context, a mode and a robot id from a panel action.
 */
package unnamed;

import android.content.Context;

public interface PanelCallback2 {
    void onPanelAction(Context context, int mode, int robotId);
}
