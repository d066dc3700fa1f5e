/*
 * Encodes four uint32 values as fields 1–4 of a protobuf nano message and decodes them back. Every
 * field is written on each serialization, even when zero, so an all-zero instance still encodes to
 * eight bytes: one tag byte and one value byte per field. writeTo and computeSerializedSize list
 * the same fields in the same order, and mergeFrom maps tags 8, 16, 24 and 32 back to them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PageCounters extends MessageNano {
    private static volatile PageCounters[] instances;

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int flags;

    /**
     * Double-checked lazy initialization yields one shared zero-length array for every caller.
     */
    public static PageCounters[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new PageCounters[0];
                }
            }
        }
        return instances;
    }

    public PageCounters() {
        clear();
    }

    public PageCounters clear() {
        pageIndex = 0;
        pageSize = 0;
        totalCount = 0;
        flags = 0;
        // -1 invalidates the cached size so it is recomputed from the reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Values are written as unsigned varints: 300 takes two bytes, while a negative int is
        // read as a large unsigned value and takes five.
        output.writeUInt32(1, pageIndex);
        output.writeUInt32(2, pageSize);
        output.writeUInt32(3, totalCount);
        output.writeUInt32(4, flags);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must sum exactly the fields that writeTo emits; a mismatch makes buffers sized from this
        // result too small or too large.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, pageIndex);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, pageSize);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, totalCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, flags);
        return size;
    }

    @Override
    public PageCounters mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag is the field number shifted left three bits plus wire type 0 (varint): 8 is
                // field 1 and 32 is field 4.
                case 8: {
                    pageIndex = input.readUInt32();
                    break;
                }
                case 16: {
                    pageSize = input.readUInt32();
                    break;
                }
                case 24: {
                    totalCount = input.readUInt32();
                    break;
                }
                case 32: {
                    flags = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, for an end-group tag, returns
                    // what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static PageCounters parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageCounters(), data);
    }

    public static PageCounters parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PageCounters().mergeFrom(input);
    }
}
