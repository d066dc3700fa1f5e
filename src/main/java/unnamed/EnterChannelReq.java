/*
 * Carries a nested BaseRequest (field 1), a uint32 channelId (field 2) and a password string
 * (field 3) as a protobuf nano message. writeTo and computeSerializedSize emit only fields that
 * differ from their defaults, and mergeFrom reads tags until the input ends, filling the same
 * fields. The size pass and the write pass must skip exactly the same fields, or the cached size
 * would not match the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), channelId (2) and password (3).
 */
public final class EnterChannelReq extends MessageNano {
    public BaseRequest baseReq;
    public int channelId;
    public String password;

    public EnterChannelReq() {
        // Resetting through clear gives every field its default, so a new message writes no bytes
        // of its own.
        this.clear();
    }

    public EnterChannelReq clear() {
        this.baseReq = null;
        this.channelId = 0;
        this.password = "";
        // -1 marks the size as not yet computed, so the next size query recomputes it after this
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.channelId != 0) {
            output.writeUInt32(2, this.channelId);
        }
        // An empty password is never written, and the reader then keeps the default "", so an
        // empty password and a missing one look the same.
        if (!this.password.equals("")) {
            output.writeString(3, this.password);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.password);
        }
        return size;
    }

    @Override
    public EnterChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs field number and wire type as (field << 3) | type: 10 is field 1
            // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, and 0 means
            // the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field 1 record merges into the existing BaseRequest instead of
                    // replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                case 26:
                    this.password = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result, which comes from an end-group
                    // tag, stops parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static EnterChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterChannelReq(), data);
    }
}
