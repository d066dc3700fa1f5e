/*
 * Protobuf-nano message holding one unsigned 32-bit value, updateTime, under field number 1.
 * writeTo and computeSerializedSize apply the same zero test, so the size that MessageNano caches
 * matches the bytes actually written. mergeFrom reads tags until the end of input and skips any
 * field it does not know.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Internal notify 6: game config update time. Fields: 1 updateTime. Scalars are left out when 0,
 * strings and bytes when empty.
 */
public final class ConfigUpdateNotify extends MessageNano {

    /**
     * A single shared zero-length array is created on the first emptyArray call; the volatile
     * field plus the double check under the library's lazy-init lock keep threads from building or
     * seeing more than one.
     */
    private static volatile ConfigUpdateNotify[] _emptyArray;
    public int updateTime;

    public static ConfigUpdateNotify[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigUpdateNotify[0];
                }
            }
        }
        return _emptyArray;
    }

    public ConfigUpdateNotify() {
        clear();
    }

    public ConfigUpdateNotify clear() {
        updateTime = 0;
        // -1 marks the cached serialized size as unknown, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A zero updateTime is never written, so after parsing, an absent field and an explicit 0
        // both read as 0.
        if (updateTime != 0) {
            output.writeUInt32(1, updateTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (updateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, updateTime);
        }
        return size;
    }

    @Override
    public ConfigUpdateNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // parseUnknownField skips the unknown field; a false return (an end-group tag)
                    // ends this message with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                case 8:
                    updateTime = input.readUInt32();
                    break;
            }
        }
    }

    public static ConfigUpdateNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigUpdateNotify(), data);
    }

    public static ConfigUpdateNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ConfigUpdateNotify().mergeFrom(input);
    }
}
