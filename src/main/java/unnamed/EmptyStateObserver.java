/*
 * Switches a RecyclerViewEmptySupport between its list and its empty view whenever the adapter
 * reports a full data change. It does this by comparing the item count against a threshold read
 * from that view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennonix.ga.client.widget.base.RecyclerViewEmptySupport;

public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport emptySupport;

    public EmptyStateObserver(RecyclerViewEmptySupport support) {
        this.emptySupport = support;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter<?> adapter = emptySupport.getAdapter();
        if (adapter != null && RecyclerViewEmptySupport.getEmptyView(emptySupport) != null) {
            // A count above the value from getEmptyViewVisibility shows the list; e.g. with that
            // value 0, one item hides the empty view and zero items show it.
            if (adapter.getItemCount() > RecyclerViewEmptySupport.getEmptyViewVisibility(emptySupport)) {
                RecyclerViewEmptySupport.getEmptyView(emptySupport).setVisibility(View.GONE);
                emptySupport.setVisibility(View.VISIBLE);
            } else {
                RecyclerViewEmptySupport.getEmptyView(emptySupport).setVisibility(View.VISIBLE);
                emptySupport.setVisibility(View.GONE);
            }
        }
    }
}
