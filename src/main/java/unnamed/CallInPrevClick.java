/*
 * Moves the call-in pager back one page when the previous arrow is tapped; on the first page
 * (index 0), the tap does nothing.
 */
package unnamed;

import android.view.View;

class CallInPrevClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInPrevClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.pager.getCurrentItem() >= 1) {
            owner.pager.setCurrentItem(owner.pager.getCurrentItem() - 1);
        }
    }
}
