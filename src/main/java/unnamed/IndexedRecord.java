/*
 * Encodes and decodes a protobuf-nano record with an optional nested status header (field 1), an
 * unsigned offset (field 2) and a repeated list of unsigned values (field 3). writeTo and
 * computeSerializedSize follow the same field order, so their byte counts agree. mergeFrom reads
 * tags until the input ends, merging into an existing header, overwriting the offset and appending
 * values. Values are written unpacked but accepted either unpacked or packed.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class IndexedRecord extends MessageNano {
    private static volatile IndexedRecord[] cache;
    /**
     * Returns one shared zero-length array, lazily created under the library lock with a volatile
     * double check.
     */
    public static IndexedRecord[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new IndexedRecord[0];
                }
            }
        }
        return cache;
    }

    public StatusReport info;

    public int offset;

    public int[] values;

    public IndexedRecord() {
        clear();
    }

    public IndexedRecord clear() {
        info = null;
        offset = 0;
        // Starts with the library's shared empty int array; parsing then replaces it with a newly
        // allocated one.
        values = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the cached size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // Always written, so an offset of 0 still takes two bytes.
        output.writeUInt32(2, offset);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                output.writeUInt32(3, values[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(values[i]);
            }
            size += dataSize;
            // One tag byte (24) per value. For example, values {5, 128} take 1 + 2 data bytes plus
            // 2 tag bytes, 5 in all.
            size += 1 * values.length;
        }
        return size;
    }

    @Override
    public IndexedRecord mergeFrom(CodedInputByteBufferNano input)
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
                case 10: {
                    if (info == null) {
                        info = new StatusReport();
                    }
                    input.readMessage(info);
                    break;
                }
                case 16: {
                    offset = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the consecutive field-3 varint entries ahead without consuming them,
                    // so the array is resized once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = values == null ? 0 : values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(values, 0, newArray, 0, i);
                    }
                    // Steps over the tag between values. The last value leaves the next tag for
                    // the outer loop to read.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    values = newArray;
                    break;
                }
                case 26: {
                    // Packed form is a length prefix and then varints. They are counted first,
                    // then the reader rewinds and reads them into the enlarged array.
                    int length = input.readRawVarint32();
                    // Saves the outer limit so popLimit can restore it once the packed block has
                    // been read.
                    int limit = input.pushLimit(length);
                    int arrLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = values == null ? 0 : values.length;
                    int[] newArray = new int[i + arrLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    values = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static IndexedRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Bad bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new IndexedRecord(), data);
    }

    public static IndexedRecord parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new IndexedRecord().mergeFrom(input);
    }
}
