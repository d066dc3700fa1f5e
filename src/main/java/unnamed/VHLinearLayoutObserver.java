/*
 * Data set observer that makes the layout refresh its views whenever the observed data changes or
 * is invalidated; both callbacks do the same thing.
 */
package unnamed;

import android.database.DataSetObserver;

import com.rennonix.ga.client.widget.base.VHLinearLayout;

public class VHLinearLayoutObserver extends DataSetObserver {
    final VHLinearLayout layout;

    public VHLinearLayoutObserver(VHLinearLayout vhLayout) {
        layout = vhLayout;
    }

    @Override
    public void onChanged() {
        VHLinearLayout.refreshViews(layout);
    }

    @Override
    public void onInvalidated() {
        VHLinearLayout.refreshViews(layout);
    }
}
