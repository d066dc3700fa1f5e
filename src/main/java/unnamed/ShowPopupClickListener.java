package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Click handler that hides the group name keyboard, then shows the registration activity's popup,
 * passing the clicked view's root view to showPopupWindow.
 */
public class ShowPopupClickListener implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public ShowPopupClickListener(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        UiHelper.hideKeyboard(activity, activity.nameEdit);
        activity.showPopupWindow(v.getRootView());
    }
}
