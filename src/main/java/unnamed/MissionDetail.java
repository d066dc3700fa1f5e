/*
 * Chat-message extra decoded from MissionDetailProto bytes, keeping the code and wrapping the
 * proto's detail in a MessageHeader.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class MissionDetail implements ChatMessageExtra {
    public int code = 0;
    public MessageHeader detail = null;

    public MissionDetail() {}
    public MissionDetail(byte[] b) throws InvalidProtocolBufferNanoException {
        parseBytes(b);
    }

    /**
     * Decoding happens first, so invalid bytes throw before any field changes.
     */
    public void parseBytes(byte[] b) throws InvalidProtocolBufferNanoException {
        MissionDetailProto detail = MissionDetailProto.parseFrom(b);
        code = detail.code;
        this.detail = new MessageHeader(detail.detail);
    }
}
