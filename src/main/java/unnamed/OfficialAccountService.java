/*
 * Official-account operations: two methods return their answer directly, and the other five
 * deliver results through a ResultCallback.
 */
package unnamed;

import java.util.List;

public interface OfficialAccountService extends ServiceBase {
    List<OfficialAccount> getSubscribedOfficialAccounts();

    void getOfficialAccountDetail(int id, ResultCallback callback);

    void unsubscribeOfficialAccount(int id, ResultCallback callback);

    void updateOfficialAccountSettings(int id, IntObjectMap settings, ResultCallback callback);

    void searchLocalContact(String account, ResultCallback callback);

    void getNewestMessage(int uid, ResultCallback callback);

    OfficialAccount getOfficialAccountInfo(String account);
}
