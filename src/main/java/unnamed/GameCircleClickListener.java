/*
 * Tap handler for a game circle card. It asks the item to open the circle link, then finishes the
 * hosting activity if the item's context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

class GameCircleClickListener implements View.OnClickListener {
    final GameCircleCardItem host;

    GameCircleClickListener(GameCircleCardItem host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.openCircle();
        if(host.context instanceof Activity) {
            ((Activity)host.context).finish();
        }
    }
}
