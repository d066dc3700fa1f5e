/*
 * Implements Contact for a group chat with public mutable fields; only faceUrl, account and
 * displayName feed the interface methods.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;

public class GroupChatContact implements Contact {

    public String account = "";
    public String displayName = "群聊";
    public String pinyin = "";
    public long lastMessageTime;
    public int unreadCount;
    public boolean hidden;
    public String faceUrl = "";
    public int memberCount;

    public boolean muted;

    public boolean pinned;
    public String note;

    @Override
    public boolean hasCustomFace() {
        // The face counts as custom whenever StringUtils.isEmpty rejects faceUrl; the field starts
        // as an empty string, so a new instance reports no custom face.
        return !StringUtils.isEmpty(faceUrl);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDisplayPinyin() {
        // Always returns an empty string and ignores the pinyin field.
        return "";
    }

    @Override
    public int getContactType() {
        // Type code 3; RecentContact reports 2.
        return 3;
    }
}
