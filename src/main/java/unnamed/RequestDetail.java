/*
 * Carries an optional BaseRequest (field 1), two strings, name and label (fields 2 and 3), and an
 * unsigned count (field 4), and converts them to and from the protobuf wire format. Only the
 * nested request is left out when null; both strings and the count are written and sized at their
 * defaults. mergeFrom dispatches on the encoded tag. It merges records into the nested request and
 * overwrites scalars with the last value seen.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RequestDetail extends MessageNano {

    private static volatile RequestDetail[] emptyArrayCache;
    public static RequestDetail[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new RequestDetail[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public BaseRequest baseReq;

    public String name;

    public String label;

    /**
     * Encoded as an unsigned 32-bit varint, so a negative value is sent by its bit pattern.
     */
    public int count;

    public RequestDetail() {
        clear();
    }

    public RequestDetail clear() {
        baseReq = null;
        name = "";
        label = "";
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in field-number order. mergeFrom accepts them in any order because it
        // loops over tags.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeString(
                2, this.name);
        output.writeString(
                3, this.label);
        output.writeUInt32(
                4, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // A cleared message with no baseReq comes to 6 bytes: 2 each for the empty name, the empty
        // label and the zero count.
        size += CodedOutputByteBufferNano.computeStringSize(
                2, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(
                3, this.label);
        size += CodedOutputByteBufferNano.computeUInt32Size(
                4, this.count);
        return size;
    }

    @Override
    public RequestDetail mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Created on first use and then reused, so separate field-1 records merge into
                    // one BaseRequest.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.label = input.readString();
                    break;
                }
                // Tag 32 is field 4 with the varint wire type (4 << 3 | 0).
                case 32: {
                    this.count = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static RequestDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestDetail(), data);
    }

    public static RequestDetail parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new RequestDetail().mergeFrom(input);
    }
}
