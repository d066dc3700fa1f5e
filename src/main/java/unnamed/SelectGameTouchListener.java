package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.group.interest.game.SelectGameFragment;

/**
 * Touch listener that starts the game search screen for a result from SelectGameFragment on each
 * touch event it receives. It returns false so the view still handles the touch.
 */
public class SelectGameTouchListener implements View.OnTouchListener
{
    final SelectGameFragment fragment;

    public SelectGameTouchListener(SelectGameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        NavigationUtil.startSearchInterestGroupGameForResult(fragment);
        return false;
    }
}
