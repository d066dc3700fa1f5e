/*
 * Loads the guild game list for GameSearchMainFragment. On an error code it shows an error toast
 * and leaves the list alone. Otherwise it wraps each Game from args[0] in a GameItem2, hides the
 * empty view and replaces the guild adapter's items. When ListUtils reports the result empty,
 * neither the adapter nor the empty view is changed.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.home.game.GameSearchMainFragment;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class SearchGamesCallback extends ResultCallback
{
    final GameSearchMainFragment fragment;

    public SearchGamesCallback(GameSearchMainFragment fragment, Object owner)
    {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object args[])
    {
        if (code != 0)
        {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
            return;
        }
        List list = (List) args[0];
        if (!ListUtils.isEmpty(list))
        {
            // One GameItem2 per entry, in the same order as the result list. Each entry must be a
            // Game, or the cast fails.
            List gameItems = new ArrayList();
            for (int j = 0; j < list.size(); j++)
            {
                gameItems.add(new GameItem2((Game) list.get(j)));
            }

            if (list.size() == 0)
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else
            {
                fragment.emptyView.setVisibility(View.GONE);
            }
            (GameSearchMainFragment.getGuildGameAdapter(fragment)).setItems(gameItems);
        }
    }
}
