package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupSearchActivity;

/**
 * Touch listener that hides the soft keyboard of the search activity's search view on every touch
 * event it receives.
 */
public class HideKeyboardOnTouchListener implements View.OnTouchListener
{
    final InterestGroupSearchActivity activity;

    public HideKeyboardOnTouchListener(InterestGroupSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        UiHelper.hideKeyboard(activity, activity.searchView);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
