/*
 * Closes the profile screen by finishing the given ActivityUserInfo when the back button is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.ActivityUserInfo;

/**
 * The back button of the profile screen.
 */
public class UserInfoBackClickListener implements View.OnClickListener {
    final ActivityUserInfo activity;

    public UserInfoBackClickListener(ActivityUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
