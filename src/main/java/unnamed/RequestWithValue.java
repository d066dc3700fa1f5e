/*
 * Holds a nested message on field 1 and an unsigned value on field 2, converting them to and from
 * protobuf wire bytes. The nested message is omitted when null, but value is written every time,
 * so a message with nothing set still encodes to two bytes. The size routine and writeTo follow
 * the same rules, so the counted and written lengths match.
 */
package unnamed;

public final class RequestWithValue extends com.google.protobuf.nano.MessageNano {

    /**
     * Zero-length array created once on demand and shared.
     */
    private static volatile RequestWithValue[] emptyArray;
    public static RequestWithValue[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new RequestWithValue[0];
                }
            }
        }
        return emptyArray;
    }

    public BaseRequest baseReq;
    public int value;

    public RequestWithValue() {
        clear();
    }

    public RequestWithValue clear() {
        baseReq = null;
        value = 0;
        // Clearing the cached size forces a recount after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        // Values above 127 need more varint bytes; 300, for instance, encodes as 0xAC 0x02, so
        // field 2 then takes three bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, value);
        return size;
    }

    @Override
    public RequestWithValue mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited; the existing baseReq, if any, is reused and
                // merged into.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is field 2 as a varint.
                case 16: {
                    value = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static RequestWithValue parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new RequestWithValue(), data);
    }

    public static RequestWithValue parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new RequestWithValue().mergeFrom(input);
    }
}
