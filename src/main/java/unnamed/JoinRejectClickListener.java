/*
 * Reject button listener that sends a negative decision through JoinApplyItem.handleApply.
 */
package unnamed;

import android.view.View;

class JoinRejectClickListener implements View.OnClickListener {
    final JoinApplyItem item;

    JoinRejectClickListener(JoinApplyItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.handleApply(false);
    }
}
