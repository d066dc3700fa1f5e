package unnamed;

public class MissionDetail implements ChatMessageExtra {
    public int code = 0;
    public MessageHeader detail = null;

    public MissionDetail() {}
    public MissionDetail(byte[] b) {
        parseBytes(b);
    }

    /**
     * detail is always a new MessageHeader; a null proto detail gives its default values.
     */
    public void parseBytes(byte[] b) {
        MissionDetailProto detail = MissionDetailProto.parseFrom(b);
        code = detail.code;
        this.detail = new MessageHeader(detail.detail);
    }
}
