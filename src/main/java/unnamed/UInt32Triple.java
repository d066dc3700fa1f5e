/*
 * Holds three unsigned 32-bit ints on fields 1, 2 and 3 and converts them to and from protobuf
 * bytes. first is written every time, while second and third are written only when non-zero, so a
 * triple of zeros encodes to two bytes: tag 0x08 and value 0x00. ComplexRequest, FullRequest and
 * NamedRequest2 embed it as a length-delimited field 3. When reading from the wire, each int is
 * overwritten by the last value seen.
 */
package unnamed;

public final class UInt32Triple extends com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array, created lazily once.
     */
    private static volatile UInt32Triple[] emptyArray;
    public static UInt32Triple[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new UInt32Triple[0];
                }
            }
        }
        return emptyArray;
    }

    public int first;
    public int second;
    public int third;

    public UInt32Triple() {
        clear();
    }

    public UInt32Triple clear() {
        first = 0;
        second = 0;
        third = 0;
        // Forces the size to be recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Emitted even when 0; first = 5, for example, writes 0x08 0x05.
        output.writeUInt32(1, first);
        if (second != 0) {
            output.writeUInt32(2, second);
        }
        if (third != 0) {
            output.writeUInt32(3, third);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(1, first);
        if (second != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(2, second);
        }
        // Counted only when non-zero, mirroring writeTo, so (5, 0, 7) sizes to four bytes: 0x08
        // 0x05 and 0x18 0x07.
        if (third != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(3, third);
        }
        return size;
    }

    @Override
    public UInt32Triple mergeFrom(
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
                // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints (field << 3).
                case 8: {
                    first = input.readUInt32();
                    break;
                }
                case 16: {
                    second = input.readUInt32();
                    break;
                }
                case 24: {
                    third = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static UInt32Triple parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new UInt32Triple(), data);
    }

    public static UInt32Triple parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new UInt32Triple().mergeFrom(input);
    }
}
