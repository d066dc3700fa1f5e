/*
 * After a successful signup, and only when the app's version value from VersionUtil is at least
 * 17104896, stores a true should_recommend flag keyed by the new user's uid in the lastuserlogin
 * preferences.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.service.user.signup.ISignupEvent;

class SignupRecommendListener implements ISignupEvent {
    final GameCircleManager manager;

    SignupRecommendListener(GameCircleManager gameCircleManager) {
        this.manager = gameCircleManager;
    }

    @Override
    public void onSuccess(ContactInfo2 loginInfo) {
        if (VersionUtil.getVersionInBit(this.manager.context) >= 17104896) {
            ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean(String.format("should_recommend_%d", new Object[]{Integer.valueOf(loginInfo.uid)}), true);
        }
    }
}
