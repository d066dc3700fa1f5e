/*
 * Delivers the home game tab's list data to its area fragments. canHandleCustomCode answers true
 * for every code. onCustomResult hides the areas and shows the empty state, and it adds an error
 * toast only when the fragment has no games.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.home.game.HomeGameTabFragment;

import java.util.List;

public class HomeGameTabDataCallback extends BaseResultHandler
{
    final HomeGameTabFragment fragment;
    
    public HomeGameTabDataCallback(HomeGameTabFragment fragment, Fragment owner)
    {
        super(owner);
        this.fragment = fragment;
    }
    
    protected boolean canHandleCustomCode(int code)
    {
        return true;
    }
    
    /**
     * args holds masterpiece, new and hot-top lists in that order. Nothing is loaded while
     * masterpieceArea is null.
     */
    public void onResultCode(int code, String msg, Object args[])
    {
        fragment.hideAllAreas();
        // Only masterpieceArea is null-checked, so the new, hot-top and game-circle areas must
        // exist whenever it does.
        if (fragment.masterpieceArea != null)
        {
            fragment.masterpieceArea.onGameListLoaded((List) args[0]);
            fragment.newGameArea.onGameListLoaded((List) args[1]);
            fragment.hotTopArea.onGameListLoaded((List) args[2]);
            fragment.gameCircleArea.refreshMatchInfo();
        }
    }
    
    protected void onCustomResult(int code, String msg, Object args[])
    {
        fragment.hideAllAreas();
        fragment.showEmptyState();
        // The toast appears only when no games are listed, so a failure while a list is already
        // loaded gets no toast.
        if (HomeGameTabFragment.isFragmentGameListEmpty(fragment))
        {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
        }
    }
}
