/*
 * Encodes a protobuf nano message with an unsigned kind in field 1 and a list of unsigned values
 * in field 2. The write and size methods must produce and count the same bytes: kind every time,
 * then one tagged entry per value. mergeFrom fills kind and appends values read in either unpacked
 * or packed form, so merging several inputs concatenates their lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class IntList extends MessageNano {

    private static volatile IntList[] _emptyArray;
    public static IntList[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IntList[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Always written, so a kind of 0 still takes two bytes on the wire: one tag byte and one value
     * byte.
     */
    public int kind;

    // Repeated unsigned integer values (field 2).
    public int[] values;

    public IntList() {
        clear();
    }

    public IntList clear() {
        kind = 0;
        // Resets values to the library's shared empty array, so a cleared message encodes no
        // field-2 entries.
        values = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        output.writeUInt32(1, this.kind);
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; i++) {
                output.writeUInt32(2, this.values[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        if (this.values != null && this.values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.values.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.values[i]);
            }
            size += dataSize;
            // For values {5, 128} the data is 1 + 2 bytes and the two one-byte tags add 2, giving
            // 5 bytes on top of the kind field.
            size += 1 * this.values.length;
        }
        return size;
    }

    @Override
    public IntList mergeFrom(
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
                // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
                case 8: {
                    this.kind = input.readUInt32();
                    break;
                }
                case 16: {
                    // Counts the run of consecutive tag-16 entries, always at least one. The input
                    // is left at the first value because its tag was already consumed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Consumes the tag 16 that precedes the next value in the run.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    this.values = newArray;
                    break;
                }
                // Tag 18 carries field 2 in packed form: a byte length, then varints back to back.
                case 18: {
                    int length = input.readRawVarint32();
                    // Restricting reads to the field's bytes lets getBytesUntilLimit end the
                    // counting loop. The saved outer limit is restored once the values are read.
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Returns to the first value so the second pass can fill an array sized by the
                    // count.
                    input.rewindToPosition(startPos);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    // The old elements were copied first, so the new packed values follow them.
                    this.values = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static IntList parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IntList(), data);
    }

    /**
     * Reads from the stream's current position until the loop in mergeFrom returns, starting from
     * a freshly cleared message.
     */
    public static IntList parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new IntList().mergeFrom(input);
    }

}
