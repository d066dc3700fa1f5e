/*
 * Encodes a flat record of four unsigned ints (kind, level, priority, flags in fields 1, 2, 3 and
 * 6) and two strings (name, description in fields 4 and 5), with no nested messages. Every field
 * is always written, so a cleared instance is 12 bytes: 2 for each of the four zero ints and 2 for
 * each empty string. mergeFrom decodes tags 8, 16, 24, 34, 42 and 48 in any order, the last
 * occurrence of a field wins, and fields absent from the input keep their current values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VersionInfo extends MessageNano {
    private static volatile VersionInfo[] _emptyArray;

    public static VersionInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VersionInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public int kind;
    public int level;
    public int priority;
    /**
     * Strings start empty, not null, so the unconditional writeString and computeStringSize calls
     * work on a cleared instance.
     */
    public String name;
    public String description;
    /**
     * Field 6 follows the two strings on the wire, although it is a varint like the first three
     * fields.
     */
    public int flags;

    public VersionInfo() {
        clear();
    }

    public VersionInfo clear() {
        this.kind = 0;
        this.level = 0;
        this.priority = 0;
        this.name = "";
        this.description = "";
        this.flags = 0;
        // Clears the cached size so a stale value from before the reset is not reused.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.kind);
        output.writeUInt32(2, this.level);
        output.writeUInt32(3, this.priority);
        output.writeString(4, this.name);
        output.writeString(5, this.description);
        output.writeUInt32(6, this.flags);
        // Invoked last so that any output from the runtime's base class comes after this message's
        // own fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each uint32 adds 1 tag byte plus 1 to 5 varint bytes; for example, priority 300 needs 2
        // value bytes, making 3 in total.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.priority);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.flags);
        return size;
    }

    @Override
    public VersionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        // Unknown or mismatched tags are skipped, and parsing stops when the
                        // helper returns false.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 8:
                    // Values above the signed int range arrive as negative Java ints because
                    // readUInt32 returns int.
                    this.kind = input.readUInt32();
                    break;
                case 16:
                    this.level = input.readUInt32();
                    break;
                case 24:
                    this.priority = input.readUInt32();
                    break;
                case 34:
                    this.name = input.readString();
                    break;
                case 42:
                    this.description = input.readString();
                    break;
                // Tag 48 is field 6 shifted left by 3 bits with varint wire type 0.
                case 48:
                    this.flags = input.readUInt32();
                    break;
            }
        }
    }

    public static VersionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VersionInfo(), data);
    }

    public static VersionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VersionInfo().mergeFrom(input);
    }
}
