/*
 * Nano protobuf message of four scalar fields: writeTo emits each nonzero field as a varint under
 * its tag, computeSerializedSize adds up the same fields so the two must stay in step, and
 * mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with msgType (1), sessionId (2), expireTime (3) and status (4).
 */
public final class CallInStatusMessage extends MessageNano {
    /**
     * Zero in any field is its default and is never written, so a parsed message cannot tell an
     * absent field from a zero one.
     */
    public int msgType;
    public int sessionId;
    public long expireTime;
    public int status;

    public CallInStatusMessage() {
        this.clear();
    }

    public CallInStatusMessage clear() {
        this.msgType = 0;
        this.sessionId = 0;
        this.expireTime = 0L;
        this.status = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.msgType != 0) {
            output.writeUInt32(1, this.msgType);
        }
        if (this.sessionId != 0) {
            output.writeUInt32(2, this.sessionId);
        }
        if (this.expireTime != 0L) {
            output.writeUInt64(3, this.expireTime);
        }
        if (this.status != 0) {
            output.writeUInt32(4, this.status);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The base size covers what MessageNano itself adds; each field then adds its one tag byte
        // plus its varint, for example sessionId 300 adds 1 + 2 = 3 bytes.
        int size = super.computeSerializedSize();
        if (this.msgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgType);
        }
        if (this.sessionId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sessionId);
        }
        if (this.expireTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.expireTime);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
        }
        return size;
    }

    @Override
    public CallInStatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are field number times 8 plus wire type 0, so fields 1 to 4 arrive as 8, 16, 24
            // and 32; a repeated tag overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.msgType = input.readUInt32();
                    break;
                case 16:
                    this.sessionId = input.readUInt32();
                    break;
                case 24:
                    this.expireTime = input.readUInt64();
                    break;
                case 32:
                    this.status = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false means an end-group tag ended the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static CallInStatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CallInStatusMessage(), data);
    }
}
