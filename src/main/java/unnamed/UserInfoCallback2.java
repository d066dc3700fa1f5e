/*
 * Handles the user info result. It hides loading and shows the detail view in every case. On code
 * 0 with at least one result object, it stores the first one as the activity's contact and binds
 * the views; on error it shows a toast and switches to the no-data state.
 */
package unnamed;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class UserInfoCallback2 extends ResultCallback {
    final UserDetailActivity activity;

    public UserInfoCallback2(UserDetailActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... objs) {
        UiHelper.dismissLoading();
        activity.visibleUserDetailView(true);
        if (resultCode == 0) {
            // Code 0 with no result objects leaves the contact and the views unchanged.
            if (objs.length > 0) {
                activity.contact = (AdminPermissionInfo) objs[0];
                activity.bundleViewData();
            }
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, resultMsg);
            activity.NoDataVisible();
        }
    }
}
