/*
 * Reacts to the search box lifecycle for GameSearchMainFragment. Selecting a keyword runs a
 * search, dismissing the search restores the guild game grid, and onShow does nothing.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.GridLayoutManager;

import com.rennonix.ga.client.home.game.GameSearchMainFragment;

public class GameSearchViewListener
        implements ActionCallback3
{
    final GameSearchMainFragment fragment;

    public GameSearchViewListener(GameSearchMainFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onShow()
    {
    }

    public void onSelect(String keyword)
    {
        fragment.searchGame(keyword);
    }

    public void onDismiss()
    {
        fragment.progressView.hide();
        // The empty view follows the guild adapter's current item count before the game list is
        // requested again.
        if (GameSearchMainFragment.getGuildGameAdapter(fragment).getItemCount() == 0)
        {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else
        {
            fragment.emptyView.setVisibility(View.GONE);
        }
        // A fresh two-column grid manager is stored on the fragment first, because the next line
        // reads it back through getLayoutManager.
        GameSearchMainFragment.setLayoutManager(fragment, new GridLayoutManager(fragment.getActivity(), 2));
        GameSearchMainFragment.getRecyclerView(fragment).setLayoutManager(GameSearchMainFragment.getLayoutManager(fragment));
        GameSearchMainFragment.getRecyclerView(fragment).setAdapter(GameSearchMainFragment.getGuildGameAdapter(fragment));
        fragment.requestGuildPlayingGames();
    }
}
