/*
 * Encodes a request to change a group's verification setting: an optional BaseRequest, a group id,
 * a guild id and a verify value, each number an unsigned 32-bit varint. clear() defines the
 * defaults that writeTo and computeSerializedSize both omit, and mergeFrom maps each tag back to
 * its field. The byte-array parseFrom reports malformed input as
 * InvalidProtocolBufferNanoException, while the stream overload passes IOException on to the
 * caller.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Group join-verification request (command 98).
 */
public final class ModifyGroupVerifyRequest extends MessageNano {
    public BaseRequest baseReq;
    public int groupId;
    public int guildId;
    public int verify;

    public ModifyGroupVerifyRequest() {
        clear();
    }

    public ModifyGroupVerifyRequest clear() {
        baseReq = null;
        groupId = 0;
        guildId = 0;
        verify = 0;
        // -1 means no size has been computed for the current field values.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        if (guildId != 0) {
            output.writeUInt32(3, guildId);
        }
        // A verify value of 0 is never sent, so a receiver sees it only as the default.
        if (verify != 0) {
            output.writeUInt32(4, verify);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, guildId);
        }
        if (verify != 0) {
            // Each uint32 costs one tag byte plus 1 to 5 varint bytes. For example, verify = 200
            // needs 1 + 2 = 3 bytes because 200 exceeds 127, and a negative int needs the full 5.
            size += CodedOutputByteBufferNano.computeUInt32Size(4, verify);
        }
        return size;
    }

    @Override
    public ModifyGroupVerifyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 32 is field 4 with wire type 0 (4 << 3 = 32); 10 is the only length-delimited
            // field.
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
                    groupId = input.readUInt32();
                    break;
                case 24:
                    guildId = input.readUInt32();
                    break;
                case 32:
                    verify = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false result returns what was parsed.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ModifyGroupVerifyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyGroupVerifyRequest(), data);
    }

    public static ModifyGroupVerifyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyGroupVerifyRequest().mergeFrom(input);
    }
}
