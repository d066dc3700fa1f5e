/*
 * Request message of four fields: a BaseRequest, an unsigned code, a message string and a nested
 * UInt32Triple. Each field is written only when set (non-null, non-zero or non-empty), in number
 * order, and computeSerializedSize applies the same tests so the length written by an enclosing
 * message matches. mergeFrom merges into existing nested objects and overwrites the scalar and
 * string, so calling it twice on one instance layers the second input over the first.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), code (2), message (3) and extra (4).
 */
public final class ModifyChannelNameReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * Held as int but sent as uint32; values above Integer.MAX_VALUE come back as negative
     * numbers.
     */
    public int code;
    /**
     * Kept non-null; both serialization methods call equals on it.
     */
    public String message;
    public UInt32Triple extra;

    public ModifyChannelNameReq() {
        this.clear();
    }

    public ModifyChannelNameReq clear() {
        this.baseReq = null;
        this.code = 0;
        this.message = "";
        this.extra = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Zero is the default and is skipped, so a receiver cannot tell a code of 0 from an absent
        // one.
        if (this.code != 0) {
            output.writeUInt32(2, this.code);
        }
        if (!this.message.equals("")) {
            output.writeString(3, this.message);
        }
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        }
        if (!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
        }
        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.extra);
        }
        return size;
    }

    @Override
    public ModifyChannelNameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 26 and 34 are length-delimited fields 1, 3 and 4; 16 is field 2 as a
            // varint.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.code = input.readUInt32();
                    break;
                case 26:
                    this.message = input.readString();
                    break;
                case 34:
                    // Creates the triple only when missing, so an existing one is merged into
                    // rather than replaced.
                    if (this.extra == null) {
                        this.extra = new UInt32Triple();
                    }
                    input.readMessage(this.extra);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance, throwing if it is malformed.
     */
    public static ModifyChannelNameReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyChannelNameReq(), data);
    }
}
