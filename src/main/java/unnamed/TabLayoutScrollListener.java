/*
 * When data loads, scrolls the tab strip horizontally to the repeat count of the wrapper it
 * receives, keeping the vertical offset at 0.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabLayoutScrollListener implements OnDataLoadedListener {
    final TabLayout layout;

    public TabLayoutScrollListener(TabLayout layout) {
        this.layout =layout;
    }

    @Override
    public void onDataLoaded(AnimatorWrapper wrapper) {
        this.layout.scrollTo(wrapper.getRepeatCount(),0);
    }
}
