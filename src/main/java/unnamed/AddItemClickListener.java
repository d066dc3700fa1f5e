/*
 * Click handler for the add row of the game list: asks KeyboardUtil to hide the focused soft
 * input, then opens the game chooser 100 ms later through DelayedShowRunnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

class AddItemClickListener implements View.OnClickListener {
    final GameChosenAdapter2 adapter;

    AddItemClickListener(GameChosenAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideFocusedSoftInput(adapter.activity);
        new Handler().postDelayed(new DelayedShowRunnable(this), 100);
    }
}
