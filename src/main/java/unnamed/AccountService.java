/*
 * Declares the account contract: login by name, by account or through a third party, the
 * verify-code checks and image fetches that match each login route and answer through a
 * ResultCallback, plus logout and queries about the current user and session flags.
 */
package unnamed;

public interface AccountService extends ServiceBase {
    void loginByName(String name, String password, long loginTime);

    void loginByThirdParty(int thirdPartyType, String thirdPartyId, String token);

    /**
     * Takes the same type, id and token as loginByThirdParty, with the code to check added.
     */
    void requestCheckThirdPartyLoginVerifyCode(int thirdPartyType, String thirdPartyId, String token, VerifyCode verifyCode, ResultCallback callback);

    void requestCheckPhoneLoginVerifyCode(String phone, VerifyCode verifyCode, ResultCallback callback);

    void requestCheckNameLoginVerifyCode(String name, VerifyCode verifyCode, ResultCallback callback);

    /**
     * Returns nothing, so the fetched image can come back only through the callback.
     */
    void requestFetchThirdPartyLoginImageVerifyCode(int thirdPartyType, String thirdPartyId, String token, ResultCallback callback);

    void requestFetchImageVerifyCodeByPhone(String phone, ResultCallback callback);

    void requestFetchImageVerifyCodeByName(String name, ResultCallback callback);

    void login(String account, String password, long loginTime);

    void logout();

    ContactInfo2 getMyInfo();

    String getMyAccount();

    int getMyUid();

    ContactInfo2 getLastLoginInfo();

    boolean isLogin();

    boolean getFirstSignUpLogin();

    void setFirstSignUpLogin(boolean firstSignUpLogin);

    String getMyInviteUrl();

    /**
     * The guild display id is a long and the guild id an int, so they are passed as separate
     * values.
     */
    void saveMyGuild(long guildDisplayId, int guildId, int memberRole);

    void updateFaceMD5MemCache(String faceMd5);

    boolean isLastUserLogout();

    boolean isContactStaff();

    void updateUserInfo(ContactInfo2 loginInfo);

    boolean isFirstLoginAtThisDevice();
}
