/*
 * Chat-message extra holding the MessageHeader items decoded from MissionListProto bytes.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.List;

public class MissionList implements ChatMessageExtra {
    public int totalCount = 0;
    public List<MessageHeader> items = new ArrayList<MessageHeader>();

    public MissionList() {
    }

    public MissionList(byte[] b) throws InvalidProtocolBufferNanoException {
        parseBytes(b);
    }
    /**
     * Appends to items, so a second call accumulates entries. totalCount is copied from the proto,
     * not counted from items.
     */
    public void parseBytes(byte[] b) throws InvalidProtocolBufferNanoException {
        MissionListProto list = MissionListProto.parseFrom(b);
        totalCount = list.totalCount;
        for (MessageHeaderProto e : list.items) {
            items.add(new MessageHeader(e));
        }
    }
}
