package unnamed;

import android.view.View;

/**
 * Fills one row's view, given its adapter, section, view type, position and total count.
 */
public interface ViewRenderer {
    void render(SectionAdapter sectionAdapter, int sectionIndex, int viewType, int position, int totalCount, View view);
}
