/*
 * On successful login, checks whether an icon still needs uploading, passing the user's remark and
 * account; failed logins are ignored.
 */
package unnamed;

import com.rennonix.ga.service.user.ILoginEvent;

class LoginIconListener implements ILoginEvent {
    final FaceIconManager owner;

    LoginIconListener(FaceIconManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 info, int code) {
        this.owner.checkAndUploadIconIfNeeded(info.remark, info.account);
    }

    @Override
    public void onLoginFailed(String account, int code, String message, LoginError error) {
    }
}
