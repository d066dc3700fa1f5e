/*
 * Stores the last visible row position of the recruit list in the fragment's pageIndex on each
 * scroll, and logs when scrolling stops with the last adapter item visible.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitTopicScrollListener extends RecyclerView.OnScrollListener {

    final RecruitTopicFragment fragment;

    public RecruitTopicScrollListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Example: with 10 items, the log fires only if position 9 was the last visible row when
        // scrolling went idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.pageIndex + 1 == fragment.adapter.getItemCount()) {
            Log.v(fragment.tag, "onScrollStateChanged -> last one is visible");
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.pageIndex = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
