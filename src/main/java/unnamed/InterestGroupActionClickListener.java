/*
 * Relays clicks on the action card to the holder's item listener with the row view and adapter
 * position, and ignores them while no listener is set.
 */
package unnamed;

import android.view.View;

class InterestGroupActionClickListener implements View.OnClickListener {
    final InterestGroupActionViewHolder holder;

    InterestGroupActionClickListener(InterestGroupActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
        }
    }
}
