package unnamed;

import com.rennonix.ga.client.group.interest.game.SelectGameFragment;
import com.rennonix.ga.model.group.interest.HotGameInfo;

import java.util.List;

/**
 * Handles the hot game load for SelectGameFragment. On code 0 the list in objects[0] replaces the
 * adapter's games; on any other code an error toast is shown and the reload click retries through
 * RetrySelectGameListener.
 */
public class SelectGameResultCallback extends ResultCallback
{
    final SelectGameFragment fragment;

    public SelectGameResultCallback(SelectGameFragment fragment, Object token)
    {
        super(token);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String errorMsg, Object... objects)
    {
        if (code != 0)
        {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, errorMsg);
            fragment.emptyView.setReloadClickListener(new RetrySelectGameListener(this));
        }
        else
        {
            // The success branch leaves the empty view as it is.
            List<HotGameInfo> games = (List<HotGameInfo>) objects[0];
            fragment.adapter.setGames(games);
        }
    }
}
