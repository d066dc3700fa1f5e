package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfo;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

/**
 * Shows a changed nickname on the profile screen.
 */
public class NicknameChangeHandler implements IUserInfoModifyManager.IUserInfoModifyNickNameHandler {
    final ActivityUserInfo activity;

    // The second argument only marks the constructor used from ActivityUserInfo.
    public NicknameChangeHandler(ActivityUserInfo activity, Object access) {
        this.activity = activity;
    }

    @Override
    public void onModifyNickName(String nickName) {
        activity.nicknameView.setText(nickName);
    }
}
