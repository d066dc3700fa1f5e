/*
 * Click handler that refreshes the home game tab's game list, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.game.HomeGameTabFragment;

public class HomeGameTabClickListener
        implements View.OnClickListener
{
    final HomeGameTabFragment fragment;

    public HomeGameTabClickListener(HomeGameTabFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.refreshGameList();
    }
}
