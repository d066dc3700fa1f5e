/*
 * Fixed contact entry whose constructor presets a local account and a default display name.
 */
package unnamed;

public class GroupChatEntranceContact extends ContactInfo {
    public GroupChatEntranceContact() {
        this.account = "groupContactEntrance@local";
        this.defaultName = "群聊";
    }
}
