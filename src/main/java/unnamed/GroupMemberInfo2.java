/*
 * Member details copied out of a ChatMessage whose fields carry them under other names, then read
 * back through getters.
 */
package unnamed;

public class GroupMemberInfo2 {
    private boolean valid;
    private String account;
    private String nickName;
    private String pinyin;
    private String avatarUrl;
    private long timestamp;
    private int uid;
    private int level;

    /**
     * With a null message every field keeps its default (null or 0) and valid stays false;
     * otherwise valid becomes true, and only invalidate clears it.
     */
    public GroupMemberInfo2(ChatMessage msg) {
        if (msg != null) {
            account = msg.senderAccount;
            nickName = msg.receiverAccount;
            pinyin = msg.getPeerAccount();
            avatarUrl = msg.content;
            timestamp = msg.subType;
            uid = msg.subIndex;
            level = msg.extraInt1;
            valid = true;
        }
    }

    public GroupMemberInfo2() {

    }

    public String getNickName() {
        return nickName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void invalidate() {
        valid = false;
    }

    public int getLevel() {
        return level;
    }
}
