/*
 * Serializes a flat settings message of seven integer or boolean fields and one string, with no
 * nested messages. Field numbers follow the write order, not the declaration order: timeout is 1,
 * name 2, width 3, height 4, depth 5, enabled 6, retryCount 7 and maxRetries 8. writeTo and
 * computeSerializedSize have to agree field by field. mergeFrom overwrites each scalar with the
 * last value seen on the wire.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigSettings extends MessageNano {
    private static volatile ConfigSettings[] _emptyArray;

    public boolean enabled;
    public int width;
    public int height;
    public int timeout;
    public int depth;
    public String name;
    public int retryCount;
    public int maxRetries;

    public static ConfigSettings[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigSettings[0];
                }
            }
        }
        return _emptyArray;
    }

    public ConfigSettings() {
        clear();
    }

    /**
     * Resets every field to its proto default, with name set to the empty string rather than null.
     */
    public ConfigSettings clear() {
        timeout = 0;
        name = "";
        width = 0;
        height = 0;
        depth = 0;
        enabled = false;
        retryCount = 0;
        maxRetries = 0;
        // Marks the cached size stale so that it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields 1 to 5 are written even at their defaults, while 6 to 8 are written only when
        // set. A cleared message is therefore not empty: it takes 2 bytes each for fields 1, 3, 4
        // and 5, plus a tag and a zero length for name, ten bytes in all.
        output.writeUInt32(1, timeout);
        output.writeString(2, name);
        output.writeUInt32(3, width);
        output.writeUInt32(4, height);
        output.writeUInt32(5, depth);
        // enabled is omitted when false; a true value costs two bytes, tag 48 then 1.
        if (enabled != false) {
            output.writeBool(6, enabled);
        }
        if (retryCount != 0) {
            output.writeUInt32(7, retryCount);
        }
        if (maxRetries != 0) {
            output.writeUInt32(8, maxRetries);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A value of 300 costs 3 bytes: one tag byte and two varint bytes. A negative int takes 5
        // varint bytes when treated as uint32.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, timeout);
        // The tag byte, a length varint and the UTF-8 byte count; "abc" gives 1 + 1 + 3 = 5.
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, width);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, height);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, depth);
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
        }
        if (retryCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, retryCount);
        }
        if (maxRetries != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, maxRetries);
        }
        return size;
    }

    @Override
    public ConfigSettings mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means input or the pushed limit is exhausted, which ends the message.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; an end-group tag makes this false and stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                // varint, and 18 below is field 2 length-delimited.
                case 8: {
                    timeout = input.readUInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 24: {
                    width = input.readUInt32();
                    break;
                }
                case 32: {
                    height = input.readUInt32();
                    break;
                }
                case 40: {
                    depth = input.readUInt32();
                    break;
                }
                case 48: {
                    enabled = input.readBool();
                    break;
                }
                case 56: {
                    retryCount = input.readUInt32();
                    break;
                }
                case 64: {
                    maxRetries = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ConfigSettings parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new ConfigSettings(), data);
    }

    public static ConfigSettings parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ConfigSettings().mergeFrom(input);
    }
}
