/*
 * Relays adapter notifications to the sticky-grid adapter wrapper. A change calls the wrapper's
 * handleDataChanged. An invalidation only marks the wrapper's data as invalid through the static
 * setDataValid.
 */
package unnamed;

import android.database.DataSetObserver;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersBaseAdapterWrapper;

public class WrapperDataObserver extends DataSetObserver {
    final StickyGridHeadersBaseAdapterWrapper wrapper;

    public WrapperDataObserver(StickyGridHeadersBaseAdapterWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        this.wrapper.handleDataChanged();
    }

    @Override
    public void onInvalidated() {
        StickyGridHeadersBaseAdapterWrapper.setDataValid(this.wrapper, false);
    }
}
