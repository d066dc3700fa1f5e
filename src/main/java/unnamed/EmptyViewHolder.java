/*
 * Holder for the empty-state row that the recruit adapter shows at position 1 when it has no
 * recruits.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
