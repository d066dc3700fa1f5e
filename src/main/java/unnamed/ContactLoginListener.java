/*
 * On a successful login with an account other than the manager's currentAccount, points the
 * manager at that account's preferences file and clears its settings cache; failed logins are
 * ignored.
 */
package unnamed;

import com.rennonix.ga.service.user.ILoginEvent;

class ContactLoginListener implements ILoginEvent {
    final ContactConfigManager manager;

    ContactLoginListener(ContactConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginSuccess(ContactInfo2 loginInfo, int lastLoginNetStatus) {
        // The manager's currentAccount itself is not updated here.
        if (loginInfo != null && !loginInfo.account.equals(this.manager.currentAccount)) {
            this.manager.prefName = String.format("contactconfig_%s", loginInfo.account);
            this.manager.cache.clear();
        }

    }

    @Override
    public void onLoginFailed(String account, int errorType, String errorReason, LoginError error) {
    }
}
