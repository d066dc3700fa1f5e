/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * nested StatusReport (field 1), an unsigned 32-bit status (field 2) and a repeated unsigned
 * 32-bit codes list (field 3). writeTo and computeSerializedSize walk the fields in the same order
 * with the same conditions, so the computed size matches the bytes written. mergeFrom reads tags
 * until the input ends and accepts field 3 both unpacked and packed. It appends to any codes
 * already held, so merging twice concatenates the lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BatchQueryRequest
    extends MessageNano
{
    /**
     * A single zero-length array shared by all callers, created lazily under the library-wide
     * lock. It is volatile so that the double-checked read in emptyArray sees it fully built.
     */
    private volatile static BatchQueryRequest[] _emptyArray;

    public static BatchQueryRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchQueryRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;

    public int status;

    public int[] codes;

    public BatchQueryRequest() {
        clear();
    }

    public BatchQueryRequest clear() {
        header = null;
        status = 0;
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Status is written even when it is zero, unlike the null-checked header and the
        // empty-checked codes.
        output.writeUInt32(2, this.status);
        if (this.codes != null && this.codes.length > 0) {
            for (int i = 0; i < this.codes.length; i++) {
                output.writeUInt32(3, this.codes[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
        if (this.codes != null && this.codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.codes.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.codes[i]);
            }
            size += dataSize;
            // Every element carries a one-byte tag, because tag 24 (field 3, varint) fits in one
            // byte. For codes {1, 300} that is 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all.
            size += 1 * this.codes.length;
        }
        return size;
    }

    @Override
    public BatchQueryRequest mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped, and a false result, which comes from an
                    // end-group tag, ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // If a header appears again, it is merged into the existing StatusReport
                    // instead of replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 16: {
                    this.status = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the run of consecutive elements tagged 24, starting here. With 2
                    // codes held and a run of 3, newArray has 5 slots: slots 0 and 1 are copied,
                    // slots 2 and 3 are each read followed by their next tag, and slot 4 is read
                    // last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                        i++;
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    this.codes = newArray;
                    break;
                }
                case 26: {
                    int length = input.readRawVarint32();
                    // In the packed form, the limit confines both the counting pass and the reads
                    // to this field's bytes. For example, a length of 3 holding the varint bytes
                    // 01 96 01 yields two values, 1 and 150.
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinds so the counted bytes can be read a second time, this time into the
                    // array.
                    input.rewindToPosition(startPos);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt32();
                        i++;
                    }
                    this.codes = newArray;
                    // Restores the enclosing limit so the fields after this one are read normally.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh instance and merges the whole array into it, reporting malformed data as
     * InvalidProtocolBufferNanoException.
     */
    public static BatchQueryRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchQueryRequest(), data);
    }

    public static BatchQueryRequest parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new BatchQueryRequest().mergeFrom(input);
    }
}
