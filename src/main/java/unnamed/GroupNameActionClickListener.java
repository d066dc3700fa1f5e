package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;

/**
 * Opens the group contact screen. It reads nothing from the name field.
 */
public class GroupNameActionClickListener implements View.OnClickListener {
    final InterestGroupNameActivity activity;

    public GroupNameActionClickListener(InterestGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startGroupContactActivity(activity);
    }
}
