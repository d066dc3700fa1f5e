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
    
    protected boolean canHandleCustomCode(int i)
    {
        return true;
    }
    
    /**
     * aobj holds masterpiece, new and hot-top lists in that order. Nothing is loaded while
     * masterpieceArea is null.
     */
    public void onResultCode(int i, String s, Object aobj[])
    {
        fragment.hideAllAreas();
        if (fragment.masterpieceArea != null)
        {
            fragment.masterpieceArea.onGameListLoaded((List) aobj[0]);
            fragment.newGameArea.onGameListLoaded((List) aobj[1]);
            fragment.hotTopArea.onGameListLoaded((List) aobj[2]);
            fragment.gameCircleArea.refreshMatchInfo();
        }
    }
    
    /**
     * On failure the empty state is always shown, but the error toast appears only when the
     * fragment has no games.
     */
    protected void onCustomResult(int i, String s, Object aobj[])
    {
        fragment.hideAllAreas();
        fragment.showEmptyState();
        if (HomeGameTabFragment.isFragmentGameListEmpty(fragment))
        {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), i, s);
        }
    }
}
