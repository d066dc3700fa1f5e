/*
 * Advances the call-in pager by one page when the next arrow is tapped; the arrow's enabled state
 * is kept by updateArrows on each page change.
 */
package unnamed;

import android.view.View;

class CallInNextClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInNextClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.pager.getCurrentItem() <= owner.adapter.getCount() - 1) {
            owner.pager.setCurrentItem(owner.pager.getCurrentItem() + 1);
        }
    }
}
