package unnamed;

public class TeamVoiceMember {
    private String targetAccount;
    private int type;
    private TeamVoiceSession session;

    /**
     * The session is built locally with createTime 0 and no members, so getMemberCount() returns
     * 0.
     */
    public TeamVoiceMember(String account, int sessionId, int type) {
        targetAccount = account;
        this.type = type;
        session = new TeamVoiceSession(targetAccount, sessionId, 0);
    }

    public TeamVoiceMember(MySessionProto proto) {
        update(proto);
    }

    /**
     * Type 0 takes the target from proto.mode (the group id), and type 1 picks another account
     * from proto.labels (the session's accounts). Any other type leaves an empty target. The
     * session is rebuilt on every call.
     */
    public void update(MySessionProto proto) {
        type = proto.level;
        if (type == 0) {
            targetAccount = AccountUtils.toTempGroupAccount(proto.mode);
        } else if (type == 1) {
            targetAccount = TeamVoiceUtils.pickOtherAccount(proto.labels);
        } else {
            targetAccount = "";
        }
        session = new TeamVoiceSession(targetAccount, proto.meta);
    }

    public int getType() {
        return type;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public int getSessionId() {
        return session.getSessionId();
    }

    public int getMemberCount() {
        return session.getMemberCount();
    }

    public TeamVoiceSession getSession() {
        return session;
    }
}
