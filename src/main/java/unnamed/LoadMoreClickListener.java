/*
 * Click handler for the load-more footer that forwards each tap to LoadMoreHolder.loadMore, which
 * ignores it unless the footer is idle and has more to load.
 */
package unnamed;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final LoadMoreHolder holder;

    LoadMoreClickListener(LoadMoreHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.loadMore();
    }
}
