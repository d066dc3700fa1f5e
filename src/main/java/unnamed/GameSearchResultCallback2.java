package unnamed;

import android.util.SparseIntArray;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.home.game.GameSearchMainFragment;

import java.util.List;

/**
 * Handles a game search result. aobj[0] holds the top games and aobj[1] the circle games.
 */
public class GameSearchResultCallback2 extends ResultCallback
{
    final GameSearchMainFragment fragment;
    final String keyword;

    public GameSearchResultCallback2(GameSearchMainFragment gamesearchmainfragment, Object obj, String s)
    {
        super(obj);
        fragment = gamesearchmainfragment;
        keyword = s;
    }

    public void onResult(int i, String s, Object aobj[])
    {
        // Progress is hidden first, so the retry, empty or result view replaces it in every
        // branch.
        fragment.progressView.hide();
        if (i != 0)
        {
            // Retry re-runs the search with the same keyword.
            fragment.progressView.showRetryButton(new RetrySearchClickListener(this));
            UiHelper.showErrorToastWithCode(fragment.getActivity(), i, s);
            return;
        }
        List list = (List) aobj[0];
        List list1 = (List) aobj[1];
        // Empty only when both lists are null or empty. One non-empty list still shows results.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(list1))
        {
            fragment.progressView.setMessage("\u6ca1\u6709\u76f8\u5173\u6570\u636e");
            return;
        }
        SparseIntArray sparseintarray = SectionIndexBuilder.buildSectionIndex(list, list1);
        // A section starts expanded only if its list exceeds the preview count and the index has
        // more than one section.
        if (list != null && list.size() > GameAreaAdapter.EXPANDED_PREVIEW_COUNT && sparseintarray.size() > 1)
        {
            (GameSearchMainFragment.getSearchResultAdapter(fragment)).topExpanded = true;
        }
        if (list1 != null && list1.size() > GameAreaAdapter.EXPANDED_PREVIEW_COUNT && sparseintarray.size() > 1)
        {
            (GameSearchMainFragment.getSearchResultAdapter(fragment)).circleExpanded = true;
        }
        (GameSearchMainFragment.getSearchResultAdapter(fragment)).setTopGames(list);
        (GameSearchMainFragment.getSearchResultAdapter(fragment)).setCircleGames(list1);
        (GameSearchMainFragment.getSearchResultAdapter(fragment)).setData(list, list1);
    }
}
