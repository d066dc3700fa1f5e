/*
 * Relays a row click to the holder's current item listener with the row view and adapter position,
 * and does nothing if no listener is set.
 */
package unnamed;

import android.view.View;

class BaseItemClickListener implements View.OnClickListener {
    final BaseInterestGroupViewHolder holder;

    BaseItemClickListener(BaseInterestGroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
        }
    }
}
