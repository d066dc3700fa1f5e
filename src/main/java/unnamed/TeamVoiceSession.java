/*
 * Voice session state: target account, session id, creation time and member accounts, filled from
 * a SessionMemberProto or from given values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TeamVoiceSession {
    private String targetAccount;
    private int sessionId;
    private int createTime;

    /**
     * Package-visible and returned as-is by getMembers, so callers share, and can change, the list
     * that getMemberCount measures.
     */
    List<String> members;

    public TeamVoiceSession(String account, SessionMemberProto proto) {
        targetAccount = account;
        members = new ArrayList<>();
        // A null proto leaves sessionId and createTime at 0 and the member list empty; otherwise
        // proto.members is copied in order.
        if (proto != null) {
            sessionId = proto.sessionId;
            createTime = proto.createTime;
            for (int i = 0; i < proto.members.length; i++) {
                members.add(proto.members[i]);
            }
        }
    }

    public TeamVoiceSession(String account, int sessionId, int createTime) {
        targetAccount = account;
        this.sessionId = sessionId;
        this.createTime = createTime;
        members = new ArrayList<>(0);
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public List<String> getMembers() {
        return members;
    }

    public int getMemberCount() {
        return members.size();
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    @Override
    public String toString() {
        return "TeamVoiceSession{" +
                "targetAccount='" + targetAccount + '\'' +
                ", sessionId=" + sessionId +
                ", createTime=" + createTime +
                '}';
    }
}
