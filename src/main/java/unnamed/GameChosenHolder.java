/*
 * Per-row view cache for GameChosenAdapter2, stored in the row view's tag so a recycled row skips
 * its lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GameChosenHolder {
    final GameChosenAdapter2 owner;
    View itemView;
    ImageView icon;
    TextView title;

    GameChosenHolder(GameChosenAdapter2 owner) {
        this.owner = owner;
    }
}
