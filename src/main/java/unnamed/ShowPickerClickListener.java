package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Click handler that starts picture choosing from the registration activity through
 * PictureChooseHelper.startFromActivity, passing true as its flag.
 */
public class ShowPickerClickListener implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public ShowPickerClickListener(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PictureChooseHelper.startFromActivity(activity, true);
    }
}
