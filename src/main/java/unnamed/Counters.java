/*
 * Holds five unsigned counters and two repeated unsigned lists, codes and offsets, as a protobuf
 * nano message. writeTo emits the counters unconditionally, then writes each list element as a
 * separate field-6 or field-7 entry. computeSerializedSize mirrors that byte for byte, so the
 * buffer sized from it is filled exactly. mergeFrom accepts each list in both wire forms: one
 * tagged varint per element (tags 48 and 56) or a packed length-delimited block (tags 50 and 58).
 * Either way it appends to what the array already holds, while scalars are overwritten, so a used
 * instance combines data unless clear() runs first.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Counters extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock; volatile lets
     * threads skipping the lock see the stored reference.
     */
    private static volatile Counters[] cachedEmptyArray;

    public static Counters[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new Counters[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public int[] codes;
    public int total;
    public int ok;
    public int failed;
    public int skipped;
    public int[] offsets;
    public int retried;

    public Counters() { clear(); }

    /**
     * Lists reset to the library's shared empty int array rather than null, so later length checks
     * and arraycopy see length 0. cachedSize -1 forces the next size query to recompute.
     */
    public Counters clear() {
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        total = 0;
        ok = 0;
        failed = 0;
        skipped = 0;
        offsets = WireFormatNano.EMPTY_INT_ARRAY;
        retried = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // The five counters are written even when zero, each costing at least two bytes: one tag
        // byte and one varint byte.
        output.writeUInt32(1, total);
        output.writeUInt32(2, ok);
        output.writeUInt32(3, failed);
        output.writeUInt32(4, skipped);
        output.writeUInt32(5, retried);
        // Lists go out unpacked: a tag byte plus a varint per element, with no length prefix.
        if (codes != null && codes.length > 0) {
            for (int i = 0; i < codes.length; i++) {
                int element = codes[i];
                output.writeUInt32(6, element);
            }
        }
        if (offsets != null && offsets.length > 0) {
            for (int i = 0; i < offsets.length; i++) {
                int element = offsets[i];
                output.writeUInt32(7, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        // Each addition here must correspond to a write in writeTo, in the same conditions, or the
        // sized buffer will not match the output.
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(1, total);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(2, ok);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(3, failed);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(4, skipped);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(5, retried);
        if (codes != null && codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < codes.length; i++) {
                int element = codes[i];
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(element);
            }
            computedSize += dataSize;
            // Tags 48 and 56 each fit in one byte, so a list adds 1 byte per element on top of its
            // varints. For example, codes {1, 300} gives dataSize 1+2=3 and then 3+2=5 bytes.
            computedSize += 1 * codes.length;
        }
        if (offsets != null && offsets.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < offsets.length; i++) {
                int element = offsets[i];
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(element);
            }
            computedSize += dataSize;
            computedSize += 1 * offsets.length;
        }
        return computedSize;
    }

    @Override
    public Counters mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    total = input.readUInt32();
                    break;
                }
                case 16: {
                    ok = input.readUInt32();
                    break;
                }
                case 24: {
                    failed = input.readUInt32();
                    break;
                }
                case 32: {
                    skipped = input.readUInt32();
                    break;
                }
                case 40: {
                    retried = input.readUInt32();
                    break;
                }
                case 48: {
                    // Counts the consecutive tag-48 entries starting with the one just read, then
                    // rewinds. The count sizes the grown array in a single allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            48);
                    int i = codes == null ? 0 : codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    // Example: 1 existing code and 2 new unpacked ones give an array of 3. Index 1
                    // is read, then readTag consumes the tag of index 2. Index 2 is read without a
                    // tag, so the main loop sees the next field.
                    for (; i < newArray.length - 1; i++) {
                        // readUInt32 returns a Java int, so a wire value above 2^31-1 is stored as
                        // a negative number.
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    codes = newArray;
                    break;
                }
                case 50: {
                    // Packed form is a varint byte length followed by raw varints. pushLimit caps
                    // reads at that length and returns the previous limit, which popLimit restores
                    // later.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The element count is not stored on the wire, so a first pass decodes varints
                    // up to the limit and then rewinds. For example, a 3-byte block holding 1 and
                    // 300 gives arrayLength 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = codes == null ? 0 : codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    // The second pass has no tags between elements, unlike the unpacked loop, and
                    // ends exactly at the block's limit.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    codes = newArray;
                    // Restoring the outer limit comes after the second pass. Without it, every
                    // following field would still be cut off at this block's end.
                    input.popLimit(limit);
                    break;
                }
                case 56: {
                    // Unpacked offsets, handled the same way as tag 48: count the run, grow the
                    // array once, then append.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            56);
                    int i = offsets == null ? 0 : offsets.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(offsets, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    offsets = newArray;
                    break;
                }
                case 58: {
                    // Packed offsets, handled as in the tag-50 case: measure the block, rewind,
                    // then append.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = offsets == null ? 0 : offsets.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(offsets, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    offsets = newArray;
                    input.popLimit(limit);
                    break;
                }
                default: {
                    // Unknown fields are skipped and not stored; an end-group tag makes
                    // parseUnknownField return false and ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; errors surface as
     * InvalidProtocolBufferNanoException.
     */
    public static Counters parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Counters(), data);
    }

    /**
     * Parses from a positioned stream into a new instance, stopping at tag 0 or an end-group tag.
     */
    public static Counters parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Counters().mergeFrom(input);
    }
}
