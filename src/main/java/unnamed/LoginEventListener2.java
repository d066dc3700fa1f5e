/*
 * Login listener that copies the signed-in account into UserConfigManager.accountId, so later
 * per-account preference keys use that account; failed logins change nothing.
 */
package unnamed;

import com.rennonix.ga.service.user.ILoginEvent;

class LoginEventListener2 implements ILoginEvent {
    final UserConfigManager manager;

    LoginEventListener2(UserConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 myInfo, int autoLogin) {
        if (myInfo != null) {
            this.manager.accountId = myInfo.account;
        }
    }

    @Override
    public void onLoginFailed(String account, int errCode, String errMsg, LoginError loginError) {
    }
}
