package unnamed;

import android.view.View;

/**
 * Previous (-1) or next (1) page button of the call info panel.
 */
class PageTurnClickListener implements View.OnClickListener {
    final CallInfoPanel panel;
    final int step;

    PageTurnClickListener(CallInfoPanel panel, int step) {
        this.panel = panel;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        panel.turnPage(step);
    }
}
