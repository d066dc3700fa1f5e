/*
 * Forwards a tap on the no-disturb flag to the owning item's dialog. It passes the holder's arrow
 * view along with the tapped view, whose tag holds the current state.
 */
package unnamed;

import android.view.View;

class NoDisturbClickListener implements View.OnClickListener {
    final NoDisturbAccountMessage owner;
    final GameCircleViewHolder holder;

    NoDisturbClickListener(final NoDisturbAccountMessage test, final GameCircleViewHolder holder) {
        owner = test;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.showNoDisturbDialog(holder.arrowView, v);
    }
}
