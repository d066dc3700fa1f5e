/*
 * Handles the friend-request result. The loading indicator is hidden in every case. On code 0 it
 * shows the request-sent message and finishes the user detail activity; otherwise it shows an
 * error toast with the code and message and leaves the screen open.
 */
package unnamed;

import com.rennonix.ga.client.user.detail.UserDetailActivity;

/**
 * 根据回调的结果，执行退出Activity操作
 * 
 */
public class FinishOnSuccessCallback extends ResultCallback {

    final UserDetailActivity activity;
    
    public FinishOnSuccessCallback(UserDetailActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... objs) {
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            UiHelper.showToastMessage(activity, activity.getString(R.string.user_request_friend_success));
            activity.finish();
        } else {
            UiHelper.showErrorToastWithCode(activity, resultCode, resultMsg);
        }
    }
}
