/*
 * Carries one page of guild members: a status block, an offset and the member records. writeTo and
 * computeSerializedSize apply the same checks, skipping a null array and any null entries in it,
 * so the computed size matches the written bytes. mergeFrom reads a whole run of member records in
 * one pass and appends them to any members already held, so parsing into a non-empty object adds
 * to its list instead of replacing it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild member page (command 46).
 */
public final class GuildMemberListResponse extends MessageNano {
    public StatusReport baseResp;
    /**
     * Offset returned with the page; 0 is not sent.
     */
    public int offset;
    /**
     * Member records, repeated field 3; null entries are skipped when writing.
     */
    public Owner[] members;

    public GuildMemberListResponse() {
        clear();
    }

    public GuildMemberListResponse clear() {
        baseResp = null;
        offset = 0;
        // The shared empty array keeps members non-null after clear() without a new allocation
        // each time.
        members = Owner.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (offset != 0) {
            output.writeUInt32(2, offset);
        }
        if (members != null) {
            for (Owner element : members) {
                if (element != null) {
                    output.writeMessage(3, element);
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
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
        }
        if (members != null) {
            for (Owner element : members) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildMemberListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    offset = input.readUInt32();
                    break;
                // Tag 26 is field 3, length-delimited. getRepeatedFieldArrayLength counts the
                // field-3 tags that follow in a row without consuming them, so the array is grown
                // once. Example: with 2 members held and 3 records in a row, the new array has 5
                // slots, slots 0 and 1 are copied, slots 2 and 3 are each read and followed by
                // readTag to step past the next field-3 tag, and slot 4 is read last.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = members == null ? 0 : members.length;
                    Owner[] newArray = new Owner[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(members, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Owner();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last record is read without consuming a tag, leaving the next one for
                    // the outer loop's readTag.
                    newArray[i] = new Owner();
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

    /**
     * Parses a whole byte array into a new object; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GuildMemberListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildMemberListResponse(), data);
    }

    public static GuildMemberListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildMemberListResponse().mergeFrom(input);
    }
}
