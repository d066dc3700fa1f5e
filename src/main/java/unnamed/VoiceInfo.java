package unnamed;

/**
 * One voice recording: the session it is for, how it was started (type 1 from a chat screen, 2
 * from the float window), its file, length in ms and how it ended.
 */
public class VoiceInfo implements Cloneable {
    public static final int TYPE_FLOAT = 2;

    public String account;
    public int type;
    public String path;
    public long duration;
    public RecordStatus status;
    public VoiceInfoState state;

    public boolean isFromFloat() {
        return type == TYPE_FLOAT;
    }

    public VoiceInfo cloneRecord() throws CloneNotSupportedException {
        return (VoiceInfo) clone();
    }
}
