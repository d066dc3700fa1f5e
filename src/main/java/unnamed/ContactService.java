/*
 * Declares the contact service's operations: reading the contact, special-contact and new-contact
 * lists, two search methods, adding, verifying, deleting and remarking contacts, per-contact
 * settings and details, friend state and the new-contact notice flag. Methods that take a
 * ResultCallback report through it, while lookups such as getContact return their result directly.
 */
package unnamed;

import java.util.List;

public interface ContactService extends ServiceBase{

    List<ContactInfo> getContacts();
    List<ContactInfo> getSpecialContacts();
    List<RecentContact> getNewContacts();
    void searchContact(String key, ResultCallback searchCallback);
    void searchLocalContact(String key, ResultCallback searchCallback);

    void addContact(String account,String message,ResultCallback callback);
    void verifyContact(String account,boolean allow, String remark, ResultCallback callback);
    void deleteContact(String account,ResultCallback deleteCallback);
    /**
     * Pairs with deleteContact but takes no callback.
     */
    void deleteContactLocally(String account);

    void remarkContact(String account,String nickRemark,ResultCallback callback);

    RecentContact getNewContact(String account);
    ContactInfo getContact(String account);
    String getContactDisplayName(String account);

    ContactInfo getGuildChairmanSecretaryContact(String guildId);
    boolean isGuildChairmanSecretaryContact(String account);


    CloneableConfig getContactSetting(String account);

    AdminPermissionInfo getContactDetail(String account);
    void getAllContactDetail(String account,ResultCallback callback);
    void updateContact(ContactInfo contact,ResultCallback callback);
    boolean isFriend(String account);
    boolean isNewContactNoticeUnread();
    void markNewContactNoticeRead();
    boolean isNewContact(String account);

    void updateFriendState(String account, boolean isFriend);

    void deleteNewContact(String account);
}
