package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

/**
 * Submit handler of the group registration form. It checks the entered name and the chosen
 * location, then shows a loading message and asks InterestGroupService to create the group, with
 * CreateGroupCallback2 receiving the outcome.
 */
public class RegisterSubmitListener implements View.OnClickListener
{
    final InterestGroupRegistrationActivity activity;

    public RegisterSubmitListener(InterestGroupRegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // The keyboard is hidden first so it is gone before any toast or loading message appears.
        UiHelper.hideKeyboard(activity, activity.nameEdit);

        // A name shorter than 15 characters is rejected with a toast and nothing is sent, so a
        // 14-character name stops here.
        if (activity.nameEdit.getText().length() < 15)
        {
            UiHelper.showToastMessage(activity, activity.getString(R.string.social_create_group_invalid_group_name));
            return;
        }

        // A location counts as chosen once its city is non-empty, as it is after
        // LocationConfirmListener runs.
        if (TextUtils.isEmpty(activity.selectedLocation.getCity()))
        {
            UiHelper.showToastMessage(activity, activity.getString(R.string.social_create_group_invalid_location));
            return;
        }

        Log.i(activity.tag, "Province:" + activity.selectedLocation.getProvince() + "City:" + activity.selectedLocation.getCity() + "Citycode:" + activity.selectedLocation.getCode());

        UiHelper.showLoadingMessage(activity, activity.getString(R.string.social_type_onleader_submiting));
        // selectedSex is sent as 1 when true and 0 when false, and the activity is passed as the
        // callback's token.
        ManagerProxy.getManager(InterestGroupService.class).createGroup(activity.groupName, activity.gameId,
                activity.nameEdit.getText().toString(),
                activity.selectedLocation,
                activity.selectedSex ? 1 : 0, new CreateGroupCallback2(this, activity));
    }
}
