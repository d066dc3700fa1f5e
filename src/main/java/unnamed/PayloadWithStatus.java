/*
 * Encodes and decodes a two-field message: a nested StatusReport on field 1 and an unsigned status
 * on field 2. The nested message is written only when set, while status is written every time, so
 * the smallest encoding is two bytes. computeSerializedSize mirrors writeTo field by field, and
 * parseFrom builds a fresh instance and fills it through mergeFrom.
 */
package unnamed;

public final class PayloadWithStatus extends com.google.protobuf.nano.MessageNano {

    /**
     * Lazily built, shared zero-length array.
     */
    private static volatile PayloadWithStatus[] emptyArray;
    public static PayloadWithStatus[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new PayloadWithStatus[0];
                }
            }
        }
        return emptyArray;
    }

    public StatusReport payload;
    public int status;

    public PayloadWithStatus() {
        clear();
    }

    public PayloadWithStatus clear() {
        payload = null;
        status = 0;
        // Invalidates the cached encoded size so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (payload != null) {
            output.writeMessage(1, payload);
        }
        output.writeUInt32(2, status);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (payload != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, payload);
        }
        // status adds one tag byte plus its varint length: 2 bytes in all for 0 to 127, and 3
        // bytes for 200.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, status);
        return size;
    }

    @Override
    public PayloadWithStatus mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped by the library; a false result ends parsing early.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A repeated field 1 merges into the existing payload instead of replacing it.
                case 10: {
                    if (payload == null) {
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
                // Tag 16 is field 2 as a varint; the last occurrence wins.
                case 16: {
                    status = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static PayloadWithStatus parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new PayloadWithStatus(), data);
    }

    public static PayloadWithStatus parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PayloadWithStatus().mergeFrom(input);
    }
}
