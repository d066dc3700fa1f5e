/*
 * Request message of a nested base request, four uint32 values and one string, numbered 1 to 6 in
 * declaration order. The serializer and the size calculation walk the fields the same way and skip
 * null, zero or empty values, so a request with offset 0 carries no offset field at all. mergeFrom
 * overwrites scalars with the last value read, merges into an existing baseReq and skips
 * unrecognised fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild group member page request (command 351); keyword filters the members when set.
 */
public final class GuildGroupMemberListRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int groupId;
    public int offset;
    public int count;
    public String keyword;

    public GuildGroupMemberListRequest() {
        clear();
    }

    public GuildGroupMemberListRequest clear() {
        baseReq = null;
        guildId = 0;
        groupId = 0;
        offset = 0;
        count = 0;
        // keyword must stay non-null, because writeTo and computeSerializedSize call equals on it;
        // an empty keyword is simply not sent.
        keyword = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (groupId != 0) {
            output.writeUInt32(3, groupId);
        }
        // offset and count are sent only when non-zero; for example, offset 40 and count 20 add 1
        // + 1 bytes each, 4 bytes in all.
        if (offset != 0) {
            output.writeUInt32(4, offset);
        }
        if (count != 0) {
            output.writeUInt32(5, count);
        }
        if (!keyword.equals("")) {
            output.writeString(6, keyword);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, groupId);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, offset);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, count);
        }
        // Adds the tag byte, the UTF-8 length varint and the bytes, so a 3-byte keyword adds 5.
        if (!keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, keyword);
        }
        return size;
    }

    @Override
    public GuildGroupMemberListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 16 to 40 step by eight for fields 2 to 5 as varints; 50 is field 6 as a
            // length-delimited string (6 × 8 + 2).
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    groupId = input.readUInt32();
                    break;
                case 32:
                    offset = input.readUInt32();
                    break;
                case 40:
                    count = input.readUInt32();
                    break;
                case 50:
                    keyword = input.readString();
                    break;
                default:
                    // On an end-group tag, parsing stops and returns what was read so far; other
                    // unknown fields are skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildGroupMemberListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildGroupMemberListRequest(), data);
    }

    public static GuildGroupMemberListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildGroupMemberListRequest().mergeFrom(input);
    }
}
