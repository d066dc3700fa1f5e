/*
 * Represents a five-field protobuf nano message: a nested StatusReport (field 1), three unsigned
 * 32-bit ints kind, level and mode (fields 2 to 4), and a nested Node (field 5). clear() sets
 * defaults and is run by the constructor. writeTo emits the fields in number order, and
 * computeSerializedSize sums the same fields, so the two must stay in step. mergeFrom dispatches
 * on each tag until the input ends and skips unknown tags rather than keeping them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ItemInfo2 extends MessageNano {

    private static volatile ItemInfo2[] _emptyArray;

    public static ItemInfo2[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemInfo2[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport info;
    public int kind;
    public int level;
    public int mode;
    public Node extra;

    public ItemInfo2() {
        clear();
    }

    public ItemInfo2 clear() {
        info = null;
        kind = 0;
        level = 0;
        mode = 0;
        extra = null;
        // Reset to -1 so a size cached before clear() is not reused for the now-empty fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws OutOfSpaceException, IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // The three ints are written unconditionally, so even an all-default message costs two
        // bytes each: six bytes for fields 2 to 4, and nothing for the null messages.
        output.writeUInt32(2, kind);
        output.writeUInt32(3, level);
        output.writeUInt32(4, mode);
        if (extra != null) {
            output.writeMessage(5, extra);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }

        size += CodedOutputByteBufferNano.computeUInt32Size(2, kind);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, level);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, mode);

        if (extra != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(5, extra);
        }

        return size;
    }

    @Override
    public ItemInfo2 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input, which ends the merge.
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped; parseUnknownField returns false on an
                    // end-group tag, which stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reuses an existing info so that a second field-1 record on the wire merges
                    // into the first instead of replacing it.
                    if (info == null) {
                        info = new StatusReport();
                    }
                    input.readMessage(info);
                    break;
                }
                case 16: {
                    kind = input.readUInt32();
                    break;
                }
                case 24: {
                    level = input.readUInt32();
                    break;
                }
                case 32: {
                    mode = input.readUInt32();
                    break;
                }
                // 42 is field 5 with wire type 2, length-delimited: (5 << 3) | 2.
                case 42: {
                    if (extra == null) {
                        extra = new Node();
                    }
                    input.readMessage(extra);
                    break;
                }
            }
        }
    }

    public static ItemInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
            {
        return MessageNano.mergeFrom(new ItemInfo2(), data);
    }

    public static ItemInfo2 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ItemInfo2().mergeFrom(input);
    }
}
