/*
 * Data set observer that makes the grid refresh whenever the observed data changes or is
 * invalidated; both callbacks do the same thing.
 */
package unnamed;

import android.database.DataSetObserver;

import com.rennonix.ga.client.widget.base.VolatileGapGrid;

public class VolatileGapGridObserver extends DataSetObserver {
    final VolatileGapGrid grid;

    public VolatileGapGridObserver(VolatileGapGrid vgGrid) {
        grid = vgGrid;
    }

    @Override
    public void onChanged() {
        VolatileGapGrid.refreshGrid(grid);
    }

    @Override
    public void onInvalidated() {
        VolatileGapGrid.refreshGrid(grid);
    }
}
