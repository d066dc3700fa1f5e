/*
 * Approve button listener that sends a positive decision through JoinApplyItem.handleApply.
 */
package unnamed;

import android.view.View;

class JoinApproveClickListener implements View.OnClickListener {
    final JoinApplyItem item;

    JoinApproveClickListener(JoinApplyItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.handleApply(true);
    }
}
