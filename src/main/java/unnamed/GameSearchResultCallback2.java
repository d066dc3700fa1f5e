/*
 * Applies the result of a game search to GameSearchMainFragment, hiding the progress view first.
 * On failure it offers a retry that repeats the same keyword. When both lists are empty it shows a
 * fixed no-data message. Otherwise it fills the search result adapter. A section with more than
 * EXPANDED_PREVIEW_COUNT entries is marked expanded, but only when the built section index has
 * more than one entry.
 */
package unnamed;

import android.util.SparseIntArray;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.home.game.GameSearchMainFragment;

import java.util.List;

/**
 * Handles a game search result. args[0] holds the top games and args[1] the circle games.
 */
public class GameSearchResultCallback2 extends ResultCallback
{
    final GameSearchMainFragment fragment;
    final String keyword;

    public GameSearchResultCallback2(GameSearchMainFragment fragment, Object owner, String keyword)
    {
        super(owner);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    public void onResult(int code, String msg, Object args[])
    {
        fragment.progressView.hide();
        if (code != 0)
        {
            // The retry listener reads this callback's keyword, so a retry repeats the query that
            // failed.
            fragment.progressView.showRetryButton(new RetrySearchClickListener(this));
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
            return;
        }
        List topGames = (List) args[0];
        List circleGames = (List) args[1];
        // Only when both lists are empty does the message replace the result. One non-empty list
        // is enough to fill the adapter.
        if (ListUtils.isEmpty(topGames) && ListUtils.isEmpty(circleGames))
        {
            fragment.progressView.setMessage("\u6ca1\u6709\u76f8\u5173\u6570\u636e");
            return;
        }
        SparseIntArray sectionIndex = SectionIndexBuilder.buildSectionIndex(topGames, circleGames);
        // The expand flags are only ever set to true here and are never cleared by this callback.
        if (topGames != null && topGames.size() > GameAreaAdapter.EXPANDED_PREVIEW_COUNT && sectionIndex.size() > 1)
        {
            GameSearchMainFragment.getSearchResultAdapter(fragment).topExpanded = true;
        }
        if (circleGames != null && circleGames.size() > GameAreaAdapter.EXPANDED_PREVIEW_COUNT && sectionIndex.size() > 1)
        {
            GameSearchMainFragment.getSearchResultAdapter(fragment).circleExpanded = true;
        }
        // The expand flags are already set by the time the lists and setData reach the adapter.
        GameSearchMainFragment.getSearchResultAdapter(fragment).setTopGames(topGames);
        GameSearchMainFragment.getSearchResultAdapter(fragment).setCircleGames(circleGames);
        GameSearchMainFragment.getSearchResultAdapter(fragment).setData(topGames, circleGames);
    }
}
