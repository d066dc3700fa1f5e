/*
 * Pairs a StatusReport (field 1) with three unsigned ints: status (field 2), mode (field 3) and
 * flags (field 4), and converts the message to and from protobuf bytes. status is emitted even as
 * 0, while mode and flags appear only when non-zero and the nested message only when non-null.
 * writeTo and computeSerializedSize test the same conditions in the same order, so the counted
 * size equals the output. Decoding loops over tags, filling or merging fields until the input
 * ends.
 */
package unnamed;

public final class PayloadWithFlags extends com.google.protobuf.nano.MessageNano {

    /**
     * Shared empty array, built lazily under the library-wide lock.
     */
    private static volatile PayloadWithFlags[] emptyArray;
    public static PayloadWithFlags[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new PayloadWithFlags[0];
                }
            }
        }
        return emptyArray;
    }

    public StatusReport payload;
    public int status;
    public int mode;
    public int flags;

    public PayloadWithFlags() {
        clear();
    }

    public PayloadWithFlags clear() {
        payload = null;
        status = 0;
        mode = 0;
        flags = 0;
        // -1 marks the cached size as not yet computed, forcing a fresh count after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (payload != null) {
            output.writeMessage(1, payload);
        }
        // Written unconditionally: a status of 0 still yields two bytes, tag 0x10 and value 0x00.
        output.writeUInt32(2, status);
        if (mode != 0) {
            output.writeUInt32(3, mode);
        }
        if (flags != 0) {
            output.writeUInt32(4, flags);
        }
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
        // Counted only when non-zero, matching the check in writeTo; if the two checks drifted
        // apart, the counted size would no longer fit the written bytes.
        if (mode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(3, mode);
        }
        if (flags != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(4, flags);
        }
        return size;
    }

    @Override
    public PayloadWithFlags mergeFrom(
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
                // Tag 24 is field 3 as a varint (3 << 3 = 24) and tag 32 is field 4 (4 << 3 = 32).
                case 24: {
                    mode = input.readUInt32();
                    break;
                }
                case 32: {
                    flags = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static PayloadWithFlags parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new PayloadWithFlags(), data);
    }

    public static PayloadWithFlags parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PayloadWithFlags().mergeFrom(input);
    }
}
