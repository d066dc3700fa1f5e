/*
 * Carries a StatusReport on field 1, an ExtraInfo on field 2 and a text label on field 3, with
 * protobuf encoding and decoding. Both nested messages are left out when null, while the label is
 * written every time, so an empty label still costs a tag byte and a zero length byte. Sizes from
 * computeSerializedSize must track writeTo exactly, since the encoded buffer is sized from them.
 * parseFrom creates an instance and fills it through mergeFrom.
 */
package unnamed;

public final class NamedPayload extends com.google.protobuf.nano.MessageNano {

    /**
     * Created lazily once, behind double-checked locking, and then returned to every caller.
     */
    private static volatile NamedPayload[] emptyArray;
    public static NamedPayload[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new NamedPayload[0];
                }
            }
        }
        return emptyArray;
    }

    public StatusReport payload;
    public ExtraInfo extra;
    public String label;

    public NamedPayload() {
        clear();
    }

    public NamedPayload clear() {
        payload = null;
        extra = null;
        // Starts label as an empty string rather than null; that empty string is what writeTo
        // encodes when nothing else is assigned.
        label = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (payload != null) {
            output.writeMessage(1, payload);
        }
        if (extra != null) {
            output.writeMessage(2, extra);
        }
        output.writeString(3, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (payload != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, payload);
        }
        if (extra != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(2, extra);
        }
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, label);
        return size;
    }

    @Override
    public NamedPayload mergeFrom(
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
                // Tag 18 is field 2, length-delimited (2 << 3 = 16, plus wire type 2); repeated
                // occurrences merge into one ExtraInfo.
                case 18: {
                    if (extra == null) {
                        extra = new ExtraInfo();
                    }
                    input.readMessage(extra);
                    break;
                }
                // Tag 26 reads field 3 as a string; a later occurrence replaces an earlier one
                // instead of merging.
                case 26: {
                    label = input.readString();
                    break;
                }
            }
        }
    }

    public static NamedPayload parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new NamedPayload(), data);
    }

    public static NamedPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new NamedPayload().mergeFrom(input);
    }
}
