/*
 * Combines an optional BaseRequest (field 1), a quantity (field 2) and an optional NameValuePair
 * held as address (field 3), and converts them to and from the protobuf wire format. Nested
 * messages are written and sized only when non-null, while quantity is written every time,
 * including zero. mergeFrom creates nested objects the first time their tag appears and merges
 * later occurrences into them. A repeated quantity tag keeps the last value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OrderRequest extends MessageNano {

    private static volatile OrderRequest[] emptyArrayCache;
    public static OrderRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new OrderRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public BaseRequest baseReq;

    public int quantity;

    /**
     * Stored as a NameValuePair message. A null value means the field is left out on the wire.
     */
    public NameValuePair address;

    public OrderRequest() {
        clear();
    }

    public OrderRequest clear() {
        baseReq = null;
        quantity = 0;
        address = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Unlike the nested fields, quantity is written even when it is 0, which costs 2 bytes (a
        // tag and a one-byte varint).
        output.writeUInt32(
                2, this.quantity);
        if (this.address != null) {
            output.writeMessage(3, this.address);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // Counted on the same terms as writeTo: the nested fields only when set, and quantity
        // every time.
        size += CodedOutputByteBufferNano.computeUInt32Size(
                2, this.quantity);
        if (this.address != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.address);
        }
        return size;
    }

    @Override
    public OrderRequest mergeFrom(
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
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                // Tag 16 is field 2 with the varint wire type (2 << 3 | 0).
                case 16: {
                    this.quantity = input.readUInt32();
                    break;
                }
                case 26: {
                    // Created only if absent, so a second field-3 record merges its key and value
                    // into the existing pair rather than replacing it.
                    if (this.address == null) {
                        this.address = new NameValuePair();
                    }
                    input.readMessage(this.address);
                    break;
                }
            }
        }
    }

    public static OrderRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderRequest(), data);
    }

    public static OrderRequest parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new OrderRequest().mergeFrom(input);
    }
}
