/*
 * A mutable pair of a section index and a position. The adapter wrapper passed at construction is
 * stored but not read here.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.stickygrid.StickyGridHeadersBaseAdapterWrapper;

public class SectionPosition {
    public int position;
    public int section;
    final StickyGridHeadersBaseAdapterWrapper wrapper;

    public SectionPosition(StickyGridHeadersBaseAdapterWrapper wrapper, int section, int position) {
        this.wrapper = wrapper;
        this.section = section;
        this.position = position;
    }
}
