/*
 * Serializes and parses one page of guild notices in protobuf nano form: a status report, the
 * echoed guildId and offset, and a repeated list of GuildNotice messages. writeTo and
 * computeSerializedSize walk the fields in the same order with the same skip rules. mergeFrom
 * appends notices to any array already present, so parsing into a reused object grows the list
 * unless clear runs first.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild notice page (command 92).
 */
public final class NoticeListResponse extends MessageNano {
    public StatusReport baseResp;
    public int guildId;
    public int offset;
    public GuildNotice[] notices;

    public NoticeListResponse() {
        clear();
    }

    public NoticeListResponse clear() {
        baseResp = null;
        guildId = 0;
        offset = 0;
        // Starts from a shared empty array rather than null, so callers can iterate notices right
        // after clear.
        notices = GuildNotice.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (offset != 0) {
            output.writeUInt32(3, offset);
        }
        if (notices != null) {
            for (GuildNotice element : notices) {
                // Null slots are dropped on write and in the size, so an array of three with one
                // null sends two notices.
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, offset);
        }
        if (notices != null) {
            for (GuildNotice element : notices) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public NoticeListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    offset = input.readUInt32();
                    break;
                // Field 4 with wire type 2 (length-delimited) is the tag on each notice.
                case 34: {
                    // Counts this notice plus any notices tagged 34 that follow directly, without
                    // consuming input, so the result is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = notices == null ? 0 : notices.length;
                    GuildNotice[] newArray = new GuildNotice[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(notices, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by reading the next tag, which the
                    // count guarantees is another 34; the last element leaves the following tag
                    // for the outer loop. Example: 2 notices already held and 3 consecutive on the
                    // wire give a 5-slot array, with slots 0–1 copied and slots 2–4 read.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildNotice();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildNotice();
                    input.readMessage(newArray[i]);
                    notices = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static NoticeListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NoticeListResponse(), data);
    }

    public static NoticeListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NoticeListResponse().mergeFrom(input);
    }
}
