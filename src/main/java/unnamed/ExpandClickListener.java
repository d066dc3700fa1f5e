/*
 * Collapses an expanded section of GameAreaAdapter when its button row is clicked. The holder's
 * current adapter position picks the top or the circle section, the matching flag is cleared, and
 * setData rebuilds the full list from the adapter's stored game lists.
 */
package unnamed;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final GameAreaAdapter adapter;
    final TopGameViewHolder2 holder;

    ExpandClickListener(GameAreaAdapter adapter, TopGameViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapterPosition() == adapter.topExpandPosition) {
            adapter.topExpanded = false;
            adapter.setData(adapter.topGames, adapter.circleGames);
        } else if (holder.getAdapterPosition() == adapter.circleExpandPosition) {
            adapter.circleExpanded = false;
            adapter.setData(adapter.topGames, adapter.circleGames);
        }
    }
}
