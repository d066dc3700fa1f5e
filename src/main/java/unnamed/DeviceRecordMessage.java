/*
 * Holds one record of twelve numbered protobuf fields as public mutable fields and converts it to
 * and from the nano protobuf wire format. The constructor runs clear(), which sets the defaults.
 * writeTo emits fields in ascending field-number order, and computeSerializedSize must count
 * exactly the bytes writeTo emits. mergeFrom reads tags until input ends, overwriting scalars and
 * merging the nested message. Only extraDetail and archived are encoded conditionally; every other
 * field is written even at its default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class DeviceRecordMessage extends MessageNano {

    /**
     * Shared zero-length array of this type, created on first use; volatile so a thread that sees
     * it non-null also sees the constructed array.
     */
    private static volatile DeviceRecordMessage[] _emptyArray;

    /**
     * Double-checked locking: once the array is set, the unlocked check skips the lock, and the
     * second check under the shared InternalNano lock stops two threads from each creating one.
     */
    public static DeviceRecordMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceRecordMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public int firstId;
    public int secondId;
    public int thirdId;
    public String name;
    public ExtraDetail extraDetail;
    public int code;
    public int level;
    public String address;
    public String description;
    public String notes;
    public boolean enabled;
    public boolean archived;

    public DeviceRecordMessage() {
        clear();
    }

    /**
     * Resets every field and sets cachedSize to -1, which marks the serialized size as not yet
     * computed so a stale size is not reused. Strings start empty rather than null because writeTo
     * and computeSerializedSize encode them with no null check. Returns this for chaining.
     */
    public DeviceRecordMessage clear() {
        firstId = 0;
        secondId = 0;
        thirdId = 0;
        name = "";
        extraDetail = null;
        code = 0;
        level = 0;
        address = "";
        description = "";
        notes = "";
        enabled = false;
        archived = false;
        cachedSize = -1;
        return this;
    }

    /**
     * archived is written only when true, so false shows up to a decoder as a missing field 12,
     * while enabled is always written. A negative int in a uint32 field is written as its unsigned
     * 32-bit value, which takes five varint bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(1, firstId);
        output.writeUInt32(2, secondId);
        output.writeUInt32(3, thirdId);
        output.writeString(4, name);
        if (extraDetail != null) {
            output.writeMessage(5, extraDetail);
        }
        output.writeUInt32(6, code);
        output.writeUInt32(7, level);
        output.writeString(8, address);
        output.writeString(9, description);
        output.writeString(10, notes);
        output.writeBool(11, enabled);
        if (archived != false) {
            output.writeBool(12, archived);
        }
        super.writeTo(output);
    }

    /**
     * Each field and each condition here must match writeTo, because the cached size frames this
     * message when it is nested in another. Example: with all defaults, five uint32 fields, four
     * strings and enabled each cost 2 bytes (a one-byte tag plus a zero value or length), giving
     * 20 bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
                firstId);
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
                secondId);
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
                thirdId);
        size += CodedOutputByteBufferNano.computeStringSize(4, name);
        if (extraDetail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5,
                    extraDetail);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(6, code);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, level);
        size += CodedOutputByteBufferNano.computeStringSize(8, address);
        size += CodedOutputByteBufferNano
                .computeStringSize(9, description);
        size += CodedOutputByteBufferNano.computeStringSize(10, notes);
        size += CodedOutputByteBufferNano.computeBoolSize(11, enabled);
        if (archived != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(12,
                    archived);
        }
        return size;
    }

    /**
     * Each tag is the field number times 8 plus the wire type, so 8 is field 1 as a varint and 42
     * is field 5 length-delimited (5*8+2). A repeated scalar keeps the last value. Unlisted tags
     * go to parseUnknownField, which skips them. Parsing ends when readTag returns 0 at end of
     * input or when parseUnknownField returns false.
     */
    @Override
    public DeviceRecordMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    firstId = input.readUInt32();
                    break;
                }
                case 16: {
                    secondId = input.readUInt32();
                    break;
                }
                case 24: {
                    thirdId = input.readUInt32();
                    break;
                }
                case 34: {
                    name = input.readString();
                    break;
                }
                case 42: {
                    // Reuses an existing extraDetail so that a second field-5 entry merges into
                    // the first instead of replacing it.
                    if (extraDetail == null) {
                        extraDetail = new ExtraDetail();
                    }
                    input.readMessage(extraDetail);
                    break;
                }
                case 48: {
                    code = input.readUInt32();
                    break;
                }
                case 56: {
                    level = input.readUInt32();
                    break;
                }
                case 66: {
                    address = input.readString();
                    break;
                }
                case 74: {
                    description = input.readString();
                    break;
                }
                case 82: {
                    notes = input.readString();
                    break;
                }
                case 88: {
                    enabled = input.readBool();
                    break;
                }
                case 96: {
                    archived = input.readBool();
                    break;
                }
            }
        }
    }

    public static DeviceRecordMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceRecordMessage(),
                data);
    }

    public static DeviceRecordMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new DeviceRecordMessage().mergeFrom(input);
    }
}
