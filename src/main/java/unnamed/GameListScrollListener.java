/*
 * Scroll listener for the game search fragment's list. When the user starts dragging the list, it
 * hides the soft keyboard of the search view's edit text, and it ignores every other scroll
 * callback.
 */
package unnamed;

import android.widget.AbsListView;

import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;

public class GameListScrollListener implements AbsListView.OnScrollListener
{
    final SearchInterestGroupGameFragment fragment;

    public GameListScrollListener(SearchInterestGroupGameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Only the touch-drag state triggers this, so a scroll that starts without a finger drag
        // leaves the keyboard as it is.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
        {
            UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchView.getEditText());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }
}
