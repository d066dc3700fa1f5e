package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfo;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

/**
 * Shows a changed signature on the profile screen.
 */
public class SignatureChangeHandler implements IUserInfoModifyManager.IUserInfoModifySignTureHandler {
    final ActivityUserInfo activity;

    // The second argument only marks the constructor used from ActivityUserInfo.
    public SignatureChangeHandler(ActivityUserInfo activity, Object access) {
        this.activity = activity;
    }

    @Override
    public void onModifySignture(String signature) {
        activity.remarkView.setText(signature);
    }
}
