/*
 * Encodes and decodes a protobuf nano request that carries a common header (field 1) and two
 * unsigned 32-bit ids: guildId (field 2) and groupId (field 3). A null header and zero ids count
 * as unset. writeTo omits them, and computeSerializedSize skips them under the same tests; the two
 * must stay aligned or the encoded length will not match the output. mergeFrom decodes by tag and
 * leaves absent fields at their cleared values. The two parseFrom overloads start from a fresh
 * instance, one over a byte array and one over an open stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Muted-uids request of a group (command 202).
 */
public final class MuteListRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int groupId;

    public MuteListRequest() {
        clear();
    }

    public MuteListRequest clear() {
        baseReq = null;
        guildId = 0;
        groupId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // A guildId of 0 is never sent, so the receiver cannot tell it from an absent id.
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (groupId != 0) {
            output.writeUInt32(3, groupId);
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
        return size;
    }

    @Override
    public MuteListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // Tag 16 is field 2 as a varint (2 << 3 | 0); a later occurrence overwrites the
                // earlier value.
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    groupId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MuteListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MuteListRequest(), data);
    }

    /**
     * Consumes fields from the current stream position up to the end of the buffer or the current
     * limit.
     */
    public static MuteListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MuteListRequest().mergeFrom(input);
    }
}
