/*
 * Nano protocol buffer request with an optional base request in field 1, an unsigned group id in
 * field 2 and a reason string in field 3. Fields at their defaults (null, 0 or "") are left out of
 * the encoding. computeSerializedSize applies the same tests as writeTo so the cached size matches
 * the bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Apply-to-join-group request (command 87).
 */
public final class ApplyJoinGroupRequest extends MessageNano {
    public BaseRequest baseReq;
    public int groupId;
    public String reason;

    public ApplyJoinGroupRequest() {
        clear();
    }

    /**
     * The defaults set here match the values skipped on writing, so an omitted field parses back
     * to the same value.
     */
    public ApplyJoinGroupRequest clear() {
        baseReq = null;
        groupId = 0;
        reason = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // A group id of 0 is not written, and the reader sees it as 0 again because clear sets
        // that default.
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        if (!reason.equals("")) {
            output.writeString(3, reason);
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
        if (!reason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, reason);
        }
        return size;
    }

    @Override
    public ApplyJoinGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited. An existing baseReq is reused, so repeated
                // occurrences merge into one object.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // Tag 16 is field 2 as a varint. The last occurrence wins.
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 26:
                    reason = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ApplyJoinGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ApplyJoinGroupRequest(), data);
    }

    public static ApplyJoinGroupRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ApplyJoinGroupRequest().mergeFrom(input);
    }
}
