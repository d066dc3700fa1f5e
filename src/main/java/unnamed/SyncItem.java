/*
 * Holds one synced item as a protobuf nano message and turns it into wire bytes and back. writeTo
 * and computeSerializedSize skip the same default-valued fields, so the reported size matches the
 * bytes written. mergeFrom reads tags until the input ends and overwrites each field it meets. The
 * parseFrom helpers merge into a fresh cleared instance.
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
 * One synced item: the command it belongs to, a type and the item bytes. Fields: 1 cmd, 2 type, 3
 * data. Scalars are left out when 0, strings and bytes when empty.
 */
public final class SyncItem extends MessageNano {

    /**
     * Volatile, so the double-checked creation in emptyArray is seen fully built by other threads.
     */
    private static volatile SyncItem[] _emptyArray;
    public int cmd;
    public int type;
    public byte[] data;

    public static SyncItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncItem() {
        clear();
    }

    public SyncItem clear() {
        cmd = 0;
        type = 0;
        data = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as stale, so the next size request runs computeSerializedSize
        // again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (cmd != 0) {
            output.writeUInt32(1, cmd);
        }
        if (type != 0) {
            output.writeUInt32(2, type);
        }
        // A zero-length array counts as unset and is not written, which matches the cleared value.
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (cmd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, cmd);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
        }
        if (!java.util.Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, data);
        }
        return size;
    }

    @Override
    public SyncItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is field number times 8 plus wire type: 8 is field 1 varint, 16 is field 2
            // varint, and 26 is field 3 length-delimited (3*8+2).
            switch (tag) {
                case 0:
                    return this;
                default:
                    // An unrecognised field is skipped and not kept. A false result ends the parse
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    // A repeated occurrence of the field replaces the earlier value.
                    cmd = input.readUInt32();
                    break;
                case 16:
                    type = input.readUInt32();
                    break;
                case 26:
                    data = input.readBytes();
                    break;
            }
        }
    }

    public static SyncItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
        // returning a partial object.
        return MessageNano.mergeFrom(new SyncItem(), data);
    }

    public static SyncItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncItem().mergeFrom(input);
    }
}
