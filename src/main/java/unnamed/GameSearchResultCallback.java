package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;
import com.rennonix.ga.model.group.interest.HotGameInfo;

import java.util.List;

/**
 * Handles a game search result for one keyword, which is kept so a retry repeats the same query.
 * On code 0 the list in objects[0] fills the adapter, and the empty view either shows a fixed
 * no-results tip with the SAD emotion or is hidden. On any other code a toast appears and the
 * reload click is wired to RetryGameSearchListener.
 */
public class GameSearchResultCallback extends ResultCallback
{
    final SearchInterestGroupGameFragment fragment;
    /**
     * The query this result belongs to, which RetryGameSearchListener sends again.
     */
    final String keyword;

    public GameSearchResultCallback(SearchInterestGroupGameFragment fragment, Object token, String keyword)
    {
        super(token);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onResult(int code, String errorMsg, Object... objects)
    {
        if (code == 0)
        {
            List<HotGameInfo> games = (List<HotGameInfo>) objects[0];

            if (games.size() == 0)
            {
                fragment.emptyView.setEmptyTips("没有找到相关游戏", EmotionType.SAD.getValue());
            }
            else
            {
                fragment.emptyView.setVisibility(View.GONE);
            }

            fragment.adapter.setGames(games);
        }
        else
        {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, errorMsg);
            fragment.emptyView.setReloadClickListener(new RetryGameSearchListener(this));
        }
    }
}
