/*
 * Pairs an optional StatusReport (field 1) with an unsigned status (field 2), and serializes and
 * parses them in protobuf wire format. Its layout matches PayloadWithStatus field for field, so
 * bytes written by one parse as the other. writeTo skips a null payload but writes status every
 * time, and computeSerializedSize counts exactly those bytes. parseFrom runs mergeFrom on a new
 * instance.
 */
package unnamed;

public final class ResultWithStatus extends com.google.protobuf.nano.MessageNano {

    /**
     * Created at most once, through double-checked locking on the library's shared lock.
     */
    private static volatile ResultWithStatus[] emptyArray;
    public static ResultWithStatus[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new ResultWithStatus[0];
                }
            }
        }
        return emptyArray;
    }

    public StatusReport payload;
    public int status;

    public ResultWithStatus() {
        clear();
    }

    public ResultWithStatus clear() {
        payload = null;
        status = 0;
        // A cachedSize of -1 means the size must be computed again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (payload != null) {
            output.writeMessage(1, payload);
        }
        // Status is encoded as an unsigned varint even when 0; a negative int becomes a five-byte
        // value.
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
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, status);
        return size;
    }

    @Override
    public ResultWithStatus mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized tags are skipped through the library; parsing ends if it
                    // returns false.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 (1 << 3 | 2) reads field 1 into the existing payload, creating it first
                // if absent.
                case 10: {
                    if (payload == null) {
                        payload = new StatusReport();
                    }
                    input.readMessage(payload);
                    break;
                }
                case 16: {
                    status = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ResultWithStatus parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ResultWithStatus(), data);
    }

    public static ResultWithStatus parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ResultWithStatus().mergeFrom(input);
    }
}
