/*
 * Share button click: after the follow guard, it opens the owning item's share dialog when the
 * context allows it.
 */
package unnamed;

import android.view.View;

class ShareClickListener2 extends GuardedClickListener {

    final CircleTopicItemView itemView;

    ShareClickListener2(CircleTopicItemView owner) {
        super(owner);
        this.itemView = owner;
    }

    @Override
    public void onGuardedClick(View v) {
        itemView.openShareDialog();
    }
}
