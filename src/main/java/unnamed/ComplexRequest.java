/*
 * Holds a nested message on field 1, an unsigned 32-bit value on field 2 and a nested UInt32Triple
 * on field 3, and converts them to and from protobuf wire bytes. Callers create it, fill the
 * public fields, then serialize. computeSerializedSize and writeTo must agree on which fields are
 * emitted, because the encoded byte count comes from the first. Parsing goes through parseFrom,
 * which hands a fresh instance to mergeFrom.
 */
package unnamed;

public final class ComplexRequest extends com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array, created once under the library's lazy-init lock; volatile lets the
     * double-checked read in emptyArray see a fully built array.
     */
    private static volatile ComplexRequest[] emptyArray;
    public static ComplexRequest[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new ComplexRequest[0];
                }
            }
        }
        return emptyArray;
    }

    public BaseRequest baseReq;
    public int value;
    public UInt32Triple item;

    public ComplexRequest() {
        clear();
    }

    public ComplexRequest clear() {
        baseReq = null;
        value = 0;
        item = null;
        // Setting the cached size to -1 makes the next size query recompute it instead of reusing
        // a figure from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // value is written even when 0, so it costs at least two bytes, one tag byte and one
        // varint byte; an int such as -1 is encoded as unsigned and takes five value bytes.
        output.writeUInt32(2, value);
        if (item != null) {
            output.writeMessage(3, item);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, value);
        if (item != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(3, item);
        }
        return size;
    }

    @Override
    public ComplexRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // A zero tag means the input is exhausted, so parsing stops and returns what
                    // has been read.
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited); an existing baseReq is
                // merged into rather than replaced.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    value = input.readUInt32();
                    break;
                }
                case 26: {
                    if (item == null) {
                        item = new UInt32Triple();
                    }
                    input.readMessage(item);
                    break;
                }
            }
        }
    }

    public static ComplexRequest parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ComplexRequest(), data);
    }

    public static ComplexRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ComplexRequest().mergeFrom(input);
    }
}
