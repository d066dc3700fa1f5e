/*
 * Turns a successful signup into a login: it stores the new user in the login manager, persists
 * it, records a first login on this device, then marks the session logged in.
 */
package unnamed;

import com.rennonix.ga.service.user.signup.ISignupEvent;

class LoginSignupListener implements ISignupEvent {

    final LoginManager2 loginManager;

    LoginSignupListener(LoginManager2 loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSuccess(ContactInfo2 m) {
        loginManager.firstSignUpLogin = true;
        loginManager.userInfo = m;
        loginManager.setLastUserLogin(loginManager.userInfo);
        loginManager.checkIsUserFirstLoginAtThisDevice(loginManager.userInfo.getAccount());
        loginManager.openDbAndNotifyLogin(1);
    }
}
