/*
 * Declares phone and account registration calls. Each reports its outcome through the supplied
 * ResultCallback rather than a return value.
 */
package unnamed;

public interface PhoneRegisterService extends ServiceBase {
    void regExistPhoneLogin(int type, String phone, String password, String verifyCode, ResultCallback callback);

    void regExistPhoneRest(String phone, int type, String password, String verifyCode, String account, ResultCallback callback);

    void register(String account, String password, String nickname, String verifyCode, int gender, String inviteCode, ResultCallback callback);

    void registerByThirdParty(int platform, String openId, String accessToken, String nickname, int gender, String inviteCode, ResultCallback callback);
}
