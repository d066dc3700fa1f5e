/*
 * Declares verification code requests, each reporting its result through ResultCallback.
 */
package unnamed;

public interface VerifyCodeService extends ServiceBase {
    void checkVerifyCode(String phone, String verifyCode, ResultCallback callback);

    void getVerifyCode(String phone, String account, int codeType, int scene, ResultCallback callback);
}
