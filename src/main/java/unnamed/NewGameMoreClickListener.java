/*
 * Handles the "more" click in the new game area by reporting the new_game_area_more statistic
 * event and then opening the top game screen.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.game.NewGameAreaFragment;

public class NewGameMoreClickListener
        implements View.OnClickListener
{
    final NewGameAreaFragment fragment;

    public NewGameMoreClickListener(NewGameAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        StatisticReporter.reportEvent(fragment.getContext(), "new_game_area_more", "");
        NavigationUtil.startTopGameActivity(fragment.getActivity());
    }
}
