package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfo;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

/**
 * Shows a changed sex on the profile screen, with the same texts ActivityUserInfo uses.
 */
public class UserInfoModifyHandler implements IUserInfoModifyManager.IUserInfoModifySexHandler {
    final ActivityUserInfo activity;

    // The second argument only marks the constructor used from ActivityUserInfo.
    public UserInfoModifyHandler(ActivityUserInfo activity, Object access) {
        this.activity = activity;
    }

    @Override
    public void onModifySex(int sex) {
        activity.sexView.setText(sex == 1 ? activity.getString(R.string.user_info_gender_male) : activity.getString(R.string.user_info_sex_female));
    }
}
