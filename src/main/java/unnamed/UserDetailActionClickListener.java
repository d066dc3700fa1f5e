/*
 * Click handler for the user detail screen's action button. It opens the activity's more menu,
 * whose item choices UserDetailMenuListener handles.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class UserDetailActionClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    public UserDetailActionClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.morePopupMenu.show();
    }
}
