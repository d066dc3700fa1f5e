/*
 * Holds a channel, session, type, flag and account value, with its string fields defaulting to
 * empty rather than null.
 */
package unnamed;

public class DeviceInfo2 {
    public int channelId;
    public int sessionId;
    public int type;
    public int flags;
    public String account = "";
    public String accessKey = "";

    @Override
    public String toString() {
        // Uses short key labels and leaves flags out of the log text.
        return "di{" +
                "tAc='" + account + '\'' +
                ", ci=" + channelId +
                ", si=" + sessionId +
                ", ty=" + type +
                ", aK='" + accessKey + '\'' +
                '}';
    }
}
