/*
 * Result handler for the identify-code dialog: whatever code it receives, it retries the account
 * login with the account and password carried in the stored LoginError.
 */
package unnamed;

class ReLoginVerifyCallback extends ResultCallback {
    final ReLoginCallback callback;
    final LoginError params;

    ReLoginVerifyCallback(ReLoginCallback reLoginCallback, Object owner, LoginError loginError) {
        super(owner);
        callback = reLoginCallback;
        this.params = loginError;
    }

    @Override
    public void onResult(int errorCode, String errorBody, Object... value) {
        callback.fragment.loginWithAccount(params.phoneOrAccount, this.params.pwd);
    }
}
