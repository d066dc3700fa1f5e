/*
 * Click handler that ExpressionAdapter puts on each cell. It forwards the cell's item to the
 * adapter's listener, read at click time, and does nothing while that listener is null.
 */
package unnamed;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {

    final ExpressionItem2 item;
    private final ExpressionAdapter adapter;

    AdapterClickListener(ExpressionAdapter adapter, ExpressionItem2 expression) {
        this.adapter = adapter;
        this.item = expression;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
