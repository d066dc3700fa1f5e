package unnamed;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class ConfigRequest extends MessageNano {
    private static volatile ConfigRequest[] _emptyArray;

    public static ConfigRequest[] emptyArray() {
        if (_emptyArray == null) {
            // The outer check avoids taking the lock once the array exists. The inner check stops
            // a second allocation when two threads race past the first.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    /**
     * This is an unsigned 32-bit value on the wire held in a Java int, so counts above
     * Integer.MAX_VALUE read back as negative numbers.
     */
    public int retryCount;
    public boolean enabled;
    public String value;

    public ConfigRequest() {
        clear();
    }

    public ConfigRequest clear() {
        baseReq = null;
        retryCount = 0;
        enabled = false;
        // writeTo and computeSerializedSize pass value to the string encoders with no null check,
        // so value has to stay non-null. clear starts it empty.
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Scalars are written even at their defaults. A retryCount of 0 still costs two bytes (tag
        // 24 plus a one-byte varint 0), and so do enabled false and an empty value (tag 42 plus
        // length 0).
        output.writeUInt32(3, this.retryCount);
        output.writeBool(4, this.enabled);
        output.writeString(5, this.value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }
        // Each addition mirrors one write in writeTo. Changing one method without the other leaves
        // the precomputed size out of step with the bytes actually written.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(3, this.retryCount);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBoolSize(4, this.enabled);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(5, this.value);
        return size;
    }

    @Override
    public ConfigRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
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
                // Tag 24 is field 3 as a varint (3 << 3 | 0), 32 is field 4 as a varint, and 42 is
                // field 5 length-delimited. A later occurrence of the same field overwrites the
                // earlier value.
                case 24: {
                    this.retryCount = input.readUInt32();
                    break;
                }
                case 32: {
                    this.enabled = input.readBool();
                    break;
                }
                case 42: {
                    this.value = input.readString();
                    break;
                }
            }
        }
    }

    public static ConfigRequest parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano
                .mergeFrom(new ConfigRequest(), data);
    }

    public static ConfigRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ConfigRequest().mergeFrom(input);
    }
}
