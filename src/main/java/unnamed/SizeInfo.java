/*
 * Holds a width, a height and two optional strings, and converts them to and from the protocol
 * buffer wire format. Width and height are written even at 0, while label and description are
 * dropped when empty, so an empty string and an absent one read back the same. writeTo and
 * computeSerializedSize test the same conditions and must be changed together. mergeFrom
 * overwrites each field as its tag arrives, skips fields it does not know, and stops at the end of
 * input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SizeInfo
    extends MessageNano
{

    private static volatile SizeInfo[] _emptyArray;
    public int width;
    public int height;
    public String label;
    public String description;

    public static SizeInfo[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SizeInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public SizeInfo() {
        super();
        clear();
    }

    public SizeInfo clear() {
        width = 0;
        height = 0;
        label = "";
        description = "";
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(1, width);
        output.writeUInt32(2, height);
        // label and description must not be null, since equals is called on them here and in
        // computeSerializedSize.
        if (!label.equals("")) {
            output.writeString(3, label);
        }
        if (!description.equals("")) {
            output.writeString(4, description);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Width 640 and height 480 with empty strings come to 6 bytes: each number takes a tag
        // byte and a two-byte varint.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(1, width);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, height);
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, label);
        }
        if (!description.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, description);
        }
        return size;
    }

    @Override
    public SizeInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            // 0x8 is field 1 and 0x10 is field 2, both varints; 0x1a and 0x22 are fields 3 and 4,
            // length-delimited.
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    // Unknown fields are skipped; a false result stops parsing and keeps the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0x8:
                    width = input.readUInt32();
                    break;
                case 0x10:
                    height = input.readUInt32();
                    break;
                case 0x1a:
                    label = input.readString();
                    break;
                case 0x22:
                    description = input.readString();
                    break;
            }
        }
    }

    public static SizeInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new SizeInfo(),
                data);
    }

    public static SizeInfo parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SizeInfo().mergeFrom(input);
    }
}
