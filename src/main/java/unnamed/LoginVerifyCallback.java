/*
 * Runs when the verification dialog shown for code -139 reports back, and repeats the login
 * described by the stored LoginError. The code and message are ignored: accountType 1 replays a
 * phone login, 2 a name login, and any other value a third-party login with a loading message.
 */
package unnamed;

class LoginVerifyCallback extends ResultCallback {

    LoginVerifyCallback(LoginEventHandler owner, Object inst, LoginError errInfo) {
        super(inst);
        this.owner = owner;
        this.info = errInfo;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (this.info.accountType == 1) {
            this.owner.fragment.loginByPhone(this.info.phoneOrAccount, this.info.pwd);
        } else if (this.info.accountType == 2) {
            this.owner.fragment.loginByName(this.info.phoneOrAccount, this.info.pwd);
        } else {
            UiHelper.showLoadingMessage(this.owner.fragment.getActivity(), this.owner.fragment.getString(R.string.login_loading));
            ManagerProxy.getManager(AccountService.class).loginByThirdParty(this.info.thirdPartyType, this.info.openId, this.info.accessToken);
        }
    }

    final LoginError info;
    final LoginEventHandler owner;
}
