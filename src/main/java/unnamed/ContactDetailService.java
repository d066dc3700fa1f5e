/*
 * Declares an asynchronous and a synchronous contact detail lookup by account, and removal of a
 * stranger's detail.
 */
package unnamed;

public interface ContactDetailService extends ServiceBase {

    void getContactDetail(String account, ResultCallback callback);

    AdminPermissionInfo getContactDetail(String account);

    void removeStrangerDetail(String account);
}
