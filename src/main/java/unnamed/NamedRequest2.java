/*
 * Represents a request with a nested message (field 1), a name (field 2), a UInt32Triple (field 3)
 * and a description (field 4), and maps it to and from protobuf wire bytes. Field 2 is written
 * even when empty, whereas field 4 is written only when non-empty. computeSerializedSize repeats
 * those same choices, so the size it reports matches what writeTo produces. mergeFrom reads tags
 * until the input ends, and both static parseFrom methods wrap it around a new instance.
 */
package unnamed;

public final class NamedRequest2 extends com.google.protobuf.nano.MessageNano {

    /**
     * Zero-length array built on first use and reused; the volatile field keeps the double-checked
     * locking correct.
     */
    private static volatile NamedRequest2[] emptyArray;
    public static NamedRequest2[] emptyArray() {
        if (emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new NamedRequest2[0];
                }
            }
        }
        return emptyArray;
    }

    public BaseRequest baseReq;
    public String name;
    public UInt32Triple item;
    public String description;

    public NamedRequest2() {
        clear();
    }

    public NamedRequest2 clear() {
        baseReq = null;
        // Both strings start empty, not null; writeTo calls description.equals, so a null
        // description would throw NullPointerException during encoding.
        name = "";
        item = null;
        description = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeString(2, name);
        if (item != null) {
            output.writeMessage(3, item);
        }
        // An empty description is skipped, so a decoder cannot tell empty from absent; "abc" costs
        // five bytes: tag 0x22, length 3 and three character bytes.
        if (!description.equals("")) {
            output.writeString(4, description);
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
                .computeStringSize(2, name);
        if (item != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(3, item);
        }
        if (!description.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, description);
        }
        return size;
    }

    @Override
    public NamedRequest2 mergeFrom(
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
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                // Tag 26 is field 3, length-delimited; the existing item is reused, so several
                // occurrences merge their fields.
                case 26: {
                    if (item == null) {
                        item = new UInt32Triple();
                    }
                    input.readMessage(item);
                    break;
                }
                // Tag 34 is 4 << 3 | 2, the length-delimited description string.
                case 34: {
                    description = input.readString();
                    break;
                }
            }
        }
    }

    public static NamedRequest2 parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new NamedRequest2(), data);
    }

    public static NamedRequest2 parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new NamedRequest2().mergeFrom(input);
    }
}
