/*
 * Encodes and decodes a protobuf nano answer that lists a group's muted members: a status report
 * in field 1, guild and group ids in fields 2 and 3, and member entries repeated under field 4.
 * writeTo emits each non-null entry as its own length-delimited field 4, and computeSerializedSize
 * adds the same entries. mergeFrom appends decoded entries to any members already present instead
 * of replacing them. It grows the array once per run of consecutive field-4 tags.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Muted members of a group (command 355).
 */
public final class MuteMemberListResponse extends MessageNano {
    public StatusReport header;
    public int guildId;
    public int groupId;
    public ResponseEnvelope2[] members;

    public MuteMemberListResponse() {
        clear();
    }

    public MuteMemberListResponse clear() {
        header = null;
        guildId = 0;
        groupId = 0;
        // Starts from an empty array rather than null, so members can be iterated right after
        // clear.
        members = ResponseEnvelope2.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (groupId != 0) {
            output.writeUInt32(3, groupId);
        }
        // Null entries inside members are skipped, so they drop out in a round trip instead of
        // failing the write.
        if (members != null) {
            for (ResponseEnvelope2 element : members) {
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
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, groupId);
        }
        if (members != null) {
            for (ResponseEnvelope2 element : members) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public MuteMemberListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    groupId = input.readUInt32();
                    break;
                case 34: {
                    // getRepeatedFieldArrayLength counts this tag plus the consecutive tag-34
                    // fields after it, then rewinds, so the array is sized once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = members == null ? 0 : members.length;
                    ResponseEnvelope2[] newArray = new ResponseEnvelope2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(members, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by reading the next tag, which is
                    // known to be 34; the last entry is read without it, so the outer loop's
                    // readTag sees the following field. For example, with 2 members already held
                    // and a run of 3 entries, the new array has 5 slots: slots 2 and 3 are read in
                    // the loop and slot 4 after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ResponseEnvelope2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ResponseEnvelope2();
                    input.readMessage(newArray[i]);
                    members = newArray;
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

    public static MuteMemberListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MuteMemberListResponse(), data);
    }

    public static MuteMemberListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MuteMemberListResponse().mergeFrom(input);
    }
}
