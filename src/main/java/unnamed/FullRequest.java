/*
 * Encodes and decodes a five-field request: a nested message (field 1), an unsigned value (field
 * 2), a nested UInt32Triple (field 3) and two unsigned ints, mode and flags (fields 4 and 5).
 * Fields 1 and 3 are skipped when null and fields 4 and 5 when zero, but field 2 is emitted even
 * when zero. writeTo and computeSerializedSize apply the same conditions in the same field order,
 * so the precomputed size matches the bytes written. Decoding reads tags until the input ends,
 * overwriting scalars and merging into nested messages.
 */
package unnamed;

public final class FullRequest extends com.google.protobuf.nano.MessageNano {

    /**
     * Zero-length array created lazily and shared by every caller of emptyArray.
     */
    private static volatile FullRequest[] emptyArray;
    public static FullRequest[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new FullRequest[0];
                }
            }
        }
        return emptyArray;
    }

    public BaseRequest baseReq;
    public int value;
    public int mode;
    public int flags;
    public UInt32Triple item;

    public FullRequest() {
        clear();
    }

    public FullRequest clear() {
        baseReq = null;
        value = 0;
        item = null;
        mode = 0;
        flags = 0;
        // Marks the cached encoded size as unknown so a later size query runs
        // computeSerializedSize again.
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
        if (item != null) {
            output.writeMessage(3, item);
        }
        // A zero mode is omitted entirely, so a decoder sees 0 either way; mode 3, for example,
        // costs two bytes, tag 0x20 and value 0x03.
        if (mode != 0) {
            output.writeUInt32(4, mode);
        }
        if (flags != 0) {
            output.writeUInt32(5, flags);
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
        if (mode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(4, mode);
        }
        if (flags != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(5, flags);
        }
        return size;
    }

    @Override
    public FullRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags go to the library to be skipped; a false result ends parsing
                    // and returns the fields read so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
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
                // Tag 32 is field 4 as a varint and tag 40 is field 5: 4 << 3 = 32 and 5 << 3 =
                // 40, with wire type 0 in the low bits.
                case 32: {
                    mode = input.readUInt32();
                    break;
                }
                case 40: {
                    flags = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static FullRequest parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new FullRequest(), data);
    }

    public static FullRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new FullRequest().mergeFrom(input);
    }
}
