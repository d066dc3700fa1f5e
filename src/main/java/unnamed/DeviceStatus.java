/*
 * Serializes a message with two strings, three uint32 values and two booleans. title, priority,
 * active and description (fields 1 to 4) are always written, while rank, limit and visible (fields
 * 5 to 7) are written only when they differ from their defaults. Field numbers follow writeTo, not
 * the declaration order, so limit is field 6 even though it is declared second. mergeFrom accepts
 * fields in any order, and the last occurrence of a field wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceStatus extends MessageNano {
    private static volatile DeviceStatus[] _emptyArray;

    public String title;
    public int limit;
    public int priority;
    public int rank;
    public String description;
    public boolean active;
    public boolean visible;

    public static DeviceStatus[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceStatus[0];
                }
            }
        }
        return _emptyArray;
    }

    public DeviceStatus() {
        clear();
    }

    /**
     * Restores the proto defaults, with both strings set to the empty string rather than null.
     */
    public DeviceStatus clear() {
        title = "";
        priority = 0;
        active = false;
        description = "";
        rank = 0;
        limit = 0;
        visible = false;
        // Forces the serialized size to be recomputed on the next query.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeString(1, title);
        output.writeUInt32(2, priority);
        // active is written even when false, unlike visible below, so it always costs two bytes:
        // tag 24, then 0 or 1.
        output.writeBool(3, active);
        output.writeString(4, description);
        // A rank or limit of 0 is left out of the output; a reader still sees 0 because clear sets
        // that default.
        if (rank != 0) {
            output.writeUInt32(5, rank);
        }
        if (limit != 0) {
            output.writeUInt32(6, limit);
        }
        if (visible != false) {
            output.writeBool(7, visible);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must add the same optional fields under the same conditions as writeTo, or the length
        // written before this message when it is nested will not match its bytes.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, title);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, priority);
        size += CodedOutputByteBufferNano.computeBoolSize(3, active);
        size += CodedOutputByteBufferNano.computeStringSize(4, description);
        if (rank != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, rank);
        }
        if (limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, limit);
        }
        if (visible != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, visible);
        }
        return size;
    }

    @Override
    public DeviceStatus mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Zero marks the end of input or of the current limit.
                case 0:
                    return this;
                default: {
                    // Skips fields this message does not define; false comes from an end-group tag
                    // and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    title = input.readString();
                    break;
                }
                case 16: {
                    priority = input.readUInt32();
                    break;
                }
                // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
                case 24: {
                    active = input.readBool();
                    break;
                }
                case 34: {
                    description = input.readString();
                    break;
                }
                case 40: {
                    rank = input.readUInt32();
                    break;
                }
                case 48: {
                    limit = input.readUInt32();
                    break;
                }
                case 56: {
                    visible = input.readBool();
                    break;
                }
            }
        }
    }

    public static DeviceStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new DeviceStatus(), data);
    }

    public static DeviceStatus parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Parses into a new cleared instance, so fields missing from the input keep their
        // defaults.
        return new DeviceStatus().mergeFrom(input);
    }
}
