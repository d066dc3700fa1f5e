/*
 * Caches a row's root view and label so that recycled rows skip findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class GameItemViewHolder {
    final GameChosenAdapter adapter;

    TextView label;
    View view;

    GameItemViewHolder(GameChosenAdapter parent) {
        this.adapter = parent;
    }
}
