/*
 * Pauses the fragment's image loader during a fling, but only on platforms older than Honeycomb.
 * Any other scroll state, idle or touch scrolling, resumes it. Newer platforms keep loading while
 * flinging.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.picture.PictureFragment;

public class PictureScrollListener implements AbsListView.OnScrollListener {

    final PictureFragment fragment;

    public PictureScrollListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            if (!ApiLevelHelper.isHoneycombOrLater()) {
                PictureFragment.getImageLoader(fragment).setPaused(true);
            }
        } else {
            PictureFragment.getImageLoader(fragment).setPaused(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
