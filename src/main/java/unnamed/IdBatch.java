/*
 * Encodes a message holding an optional nested StatusReport (field 1), a uint32 total (field 2)
 * and a repeated uint32 list called items (field 3). writeTo emits items unpacked, one tag per
 * value, and computeSerializedSize mirrors that byte for byte. mergeFrom appends to items from
 * either the unpacked encoding (tag 24) or the packed one (tag 26). Parsing into an instance that
 * already has items therefore extends the list instead of replacing it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdBatch extends MessageNano {
    /**
     * Zero-length array created lazily by emptyArray under the shared library lock; volatile makes
     * the double-checked test see the finished array.
     */
    private static volatile IdBatch[] _emptyArray;

    public int total;
    public StatusReport detail;
    /**
     * Not null after clear; parsing swaps in a new array holding the old values followed by the
     * new ones.
     */
    public int[] items;

    public static IdBatch[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdBatch[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdBatch() {
        clear();
    }

    public IdBatch clear() {
        detail = null;
        total = 0;
        items = WireFormatNano.EMPTY_INT_ARRAY;
        // Invalidates the cached size so that the next query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (detail != null) {
            output.writeMessage(1, detail);
        }
        // total is written even when 0, so a cleared batch encodes to the two bytes 16 and 0.
        output.writeUInt32(2, total);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                output.writeUInt32(3, items[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, detail);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, total);
        if (items != null && items.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < items.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(items[i]);
            }
            size += dataSize;
            // One tag byte per element; for items {5, 7, 128} the data is 1 + 1 + 2 = 4 bytes, and
            // the tags bring the total to 7.
            size += 1 * items.length;
        }
        return size;
    }

    @Override
    public IdBatch mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                    if (detail == null) {
                        detail = new StatusReport();
                    }
                    // A repeated field 1 merges into the StatusReport already held instead of
                    // replacing it.
                    input.readMessage(detail);
                    break;
                }
                case 16: {
                    total = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the run of consecutive tag-24 values ahead and leaves the position
                    // unchanged, so that the array is allocated once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 24);
                    int i = items == null ? 0 : items.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Stops one short of the end because each pass also consumes the next
                    // element's tag.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // The last value is read without reading a tag after it, leaving the next
                    // field's tag for the outer loop.
                    newArray[i] = input.readUInt32();
                    items = newArray;
                    break;
                }
                case 26: {
                    int length = input.readRawVarint32();
                    // Packed form: the length prefix bounds the varints, and pushLimit returns the
                    // enclosing limit so that it can be restored afterwards.
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // After counting, returns to the first value so the second pass fills the
                    // exactly sized array; an empty packed run leaves items with the same
                    // contents.
                    input.rewindToPosition(startPos);
                    int i = items == null ? 0 : items.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readUInt32();
                    }
                    items = newArray;
                    // Restores the enclosing limit so that fields after the packed run are still
                    // read.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static IdBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new IdBatch(), data);
    }

    public static IdBatch parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new IdBatch().mergeFrom(input);
    }
}
