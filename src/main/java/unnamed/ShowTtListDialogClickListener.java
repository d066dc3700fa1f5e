package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Click handler that shows the activity's listDialog through the support fragment manager with no
 * tag.
 */
public class ShowTtListDialogClickListener implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public ShowTtListDialogClickListener(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Runs before show, which reads listDialog right after.
        activity.initTTListDialog();
        activity.listDialog.show(activity.getSupportFragmentManager(), null);
    }
}
