/*
 * Click handler that closes the registration activity's popupWindow, which must already exist when
 * the click arrives.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

public class DismissPopupClickListener2 implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public DismissPopupClickListener2(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.popupWindow.dismiss();
    }
}
