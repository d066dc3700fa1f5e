/*
 * Holds a reply made of an optional StatusReport, an unsigned code and a list of unsigned 32-bit
 * counts, and encodes and decodes it in the protocol buffer wire format. The constructor runs
 * clear to set the defaults. writeTo and computeSerializedSize must match field for field, since
 * the runtime uses the computed size when writing. mergeFrom folds input into the current object:
 * the code is overwritten, the StatusReport is merged into, and counts from either the unpacked or
 * the packed encoding are appended after those already held.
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

public final class Result extends MessageNano {
    private static volatile Result[] _emptyArray;
    /**
     * Creates one shared zero-length array on first use; the volatile field and the second null
     * check under the lock mean concurrent callers get the same fully built array.
     */
    public static Result[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Result[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional StatusReport target = 1;
    public StatusReport target;

    // optional uint32 code = 2;
    public int code;

    // repeated uint32 counts = 3;
    public int[] counts;

    public Result() {
        super();
        clear();
    }

    public Result clear() {
        target = null;
        code = 0;
        counts = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 tells the runtime the cached size no longer holds and must be recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.target != null) {
            output.writeMessage(1, this.target);
        }
        // The code is written even when 0, so an empty Result still encodes two bytes for it.
        output.writeUInt32(2, this.code);
        if (this.counts != null && this.counts.length > 0) {
            for (int i = 0; i < this.counts.length; i++) {
                // Counts go out unpacked, each with its own tag.
                output.writeUInt32(3, this.counts[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.target != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.target);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        if (this.counts != null && this.counts.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.counts.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(this.counts[i]);
            }
            size += dataSize;
            // Field 3 with varint type gives tag 24, one byte per element; counts {0, 1000} need 1
            // + 2 data bytes plus 2 tag bytes, 5 in all. Values above 2^31 - 1 are held as
            // negative Java ints.
            size += 1 * this.counts.length;
        }
        return size;
    }

    @Override
    public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 is the StatusReport, 16 the code, 24 one unpacked count and 26 a packed run of
            // counts; a tag of 0 means no more input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields this class does not know are skipped and lost, and parsing ends early
                    // if the skip returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing StatusReport is merged into, not replaced, when field 1 appears
                    // again.
                    if (this.target == null) {
                        this.target = new StatusReport();
                    }
                    input.readMessage(this.target);
                    break;
                }
                case 16: {
                    this.code = input.readUInt32();
                    break;
                }
                case 24: {
                    // Looks ahead over the consecutive tag-24 entries, counting the current one,
                    // so at least one value is read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.counts == null ? 0 : this.counts.length;
                    int[] newArray = new int[i + arrayLength];
                    // Previous counts are copied to the front: with 3 held and a run of 2, the
                    // array grows to 5 and indices 3 and 4 are filled.
                    if (i != 0) {
                        System.arraycopy(this.counts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Eats the tag of the next count in the run; the last count is read
                        // without this, so the outer loop reads the next field's tag.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.counts = newArray;
                    break;
                }
                case 26: {
                    // Packed values: count them first, then rewind and read them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // The counting pass ran to the limit, so the cursor is moved back before
                    // values are stored; a zero-length block leaves counts unchanged.
                    input.rewindToPosition(startPos);
                    int i = this.counts == null ? 0 : this.counts.length;
                    int[] newArray = new int[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.counts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.counts = newArray;
                    // Restores the enclosing limit so that later fields are read.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static Result parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed input raises InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Result(), data);
    }

    public static Result parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Result().mergeFrom(input);
    }
}
