/*
 * Encodes and decodes a request carrying a nested BaseRequest (field 1), a guild id (field 2), a
 * uid (field 3) and a remark string (field 4). writeTo omits fields at their cleared values (null,
 * 0 or empty). computeSerializedSize applies the same tests, so the size matches. mergeFrom keeps
 * the last value seen for each scalar field and merges repeated BaseRequest entries into one
 * object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Member remark request (command 103).
 */
public final class MemberRemarkRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;
    public int uid;
    public String remark;

    public MemberRemarkRequest() {
        clear();
    }

    public MemberRemarkRequest clear() {
        baseReq = null;
        guildId = 0;
        uid = 0;
        // An empty remark is never written, so the receiver cannot tell an empty remark from an
        // absent one.
        remark = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (guildId != 0) {
            // Ids go out as unsigned varints; a negative int is written as its 32-bit unsigned
            // value, and readUInt32 restores the same bits.
            output.writeUInt32(2, guildId);
        }
        if (uid != 0) {
            output.writeUInt32(3, uid);
        }
        if (!remark.equals("")) {
            output.writeString(4, remark);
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
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, uid);
        }
        if (!remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, remark);
        }
        return size;
    }

    @Override
    public MemberRemarkRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 16 is field 2 and tag 24 is field 3, both varints; tag 34 is field 4
                // length-delimited.
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    uid = input.readUInt32();
                    break;
                case 34:
                    remark = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MemberRemarkRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MemberRemarkRequest(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag.
     */
    public static MemberRemarkRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MemberRemarkRequest().mergeFrom(input);
    }
}
