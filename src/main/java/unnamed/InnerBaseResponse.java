/*
 * Nano protobuf message that pairs an optional nested StatusReport (field 1) with an unsigned
 * 32-bit value (field 2). writeTo and computeSerializedSize skip fields left at their defaults,
 * and mergeFrom reads the fields back by tag.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1) and value (2).
 */
public final class InnerBaseResponse extends MessageNano {
    public StatusReport baseResp;
    public int value;

    public InnerBaseResponse() {
        this.clear();
    }

    public InnerBaseResponse clear() {
        this.baseResp = null;
        this.value = 0;
        // -1 marks the serialized size as not yet computed, so it is worked out again after a
        // clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        // A value of 0 is not written, so a zero and an absent field parse the same.
        if (this.value != 0) {
            output.writeUInt32(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        if (this.value != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.value);
        }
        return size;
    }

    @Override
    public InnerBaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type. Field 1, length-delimited,
            // gives 1*8+2 = 10, and field 2, a varint, gives 2*8+0 = 16. Tag 0 means the input is
            // used up.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseResp is merged into rather than replaced.
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                case 16:
                    this.value = input.readUInt32();
                    break;
                default:
                    // Fields with other numbers are skipped. A false result, as for an end-group
                    // tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static InnerBaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new InnerBaseResponse(), data);
    }
}
