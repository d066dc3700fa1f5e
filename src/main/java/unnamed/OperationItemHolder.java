/*
 * Row view holder for OperationItemAdapter, kept in each row's tag so the text view is looked up
 * once per row.
 */
package unnamed;

import android.widget.TextView;

class OperationItemHolder {
    public TextView text;
    final OperationItemAdapter adapter;

    OperationItemHolder(OperationItemAdapter adapter) {
        this.adapter = adapter;
    }

}
