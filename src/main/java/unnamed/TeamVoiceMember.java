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
     * Type 0 takes the target from proto.target, and type 1 picks another account from
     * proto.members. Any other type leaves an empty target. The session is rebuilt on every call.
     */
    public void update(MySessionProto proto) {
        type = proto.type;
        if (type == 0) {
            targetAccount = AccountUtils.toTempGroupAccount(proto.target);
        } else if (type == 1) {
            targetAccount = TeamVoiceUtils.pickOtherAccount(proto.members);
        } else {
            targetAccount = "";
        }
        session = new TeamVoiceSession(targetAccount, proto.session);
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
