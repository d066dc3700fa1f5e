package unnamed;

/**
 * One message of a voice room. type 1 text, 2 join, 3 leave, 4 take mic, 5 release mic, 6 air
 * ticket, 10 kicked, 11 mic kick, 12 dismissed, 13 lock mic, 14 unlock mic, 15 config change, 17
 * mic released by another. The sender is uid/account/nickname, the user acted on is
 * targetUid/targetAccount/targetName; extra is the description of a config change.
 */
public class ChannelMessage {
    public int seq;
    public int type;
    public int channelId;
    public int uid;
    public String account = "";
    public String nickname = "";
    public String content = "";
    public int targetUid;
    public String targetAccount = "";
    public String targetName = "";
    public String extra = "";

    public ChannelMessage() {
    }

    /**
     * From the pushed message: fields 1 seq, 2 type, 3 account, 4 nickname, 6 uid, 7 channel,
     * 8 content, 9 target uid, 11 target account, 12 target name.
     */
    public ChannelMessage(ClientInfo msg) {
        seq = msg.version;
        type = msg.platform;
        account = msg.model;
        nickname = msg.osVersion;
        uid = msg.width;
        channelId = msg.height;
        content = msg.language;
        targetUid = msg.density;
        targetAccount = msg.region;
        targetName = msg.carrier;
    }

    @Override
    public String toString() {
        return "ChannelMessage{seq=" + seq + ", type=" + type + ", channelId=" + channelId + ", uid=" + uid
                + ", account='" + account + "', content='" + content + "', targetUid=" + targetUid + "}";
    }
}
