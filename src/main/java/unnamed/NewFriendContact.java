/*
 * Sets a fixed local account and a default name on a ContactInfo; type and pinyinName are not set
 * here.
 */
package unnamed;

public class NewFriendContact extends ContactInfo {

    public NewFriendContact() {
        this.account = "newContactEntrance@local";
        this.defaultName = "新的朋友";
    }

}
