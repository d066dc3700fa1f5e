/*
 * Like button click: after the follow guard, it asks the owning item view to toggle its like
 * state.
 */
package unnamed;

import android.view.View;

class LikeClickListener extends GuardedClickListener {

    final CircleTopicItemView itemView;

    LikeClickListener(CircleTopicItemView owner) {
        super(owner);
        this.itemView = owner;
    }

    @Override
    public void onGuardedClick(View v) {
        itemView.toggleLike();
    }
}
