/*
 * Encodes a request as a protobuf nano message carrying an optional nested BaseRequest and a list
 * of unsigned 32-bit indices. writeTo emits each index as its own field-2 entry, and
 * computeSerializedSize must count exactly those bytes. mergeFrom accepts both that unpacked form
 * and the packed form, appending to any indices already present. clear restores an empty array so
 * the loops have nothing to do on a fresh message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BatchRequest4 extends MessageNano {

    private static volatile BatchRequest4[] _emptyArray;
    public static BatchRequest4[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchRequest4[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    // Repeated unsigned integer values (field 2).
    public int[] indices;

    public BatchRequest4() {
        clear();
    }

    public BatchRequest4 clear() {
        baseReq = null;
        // Uses the library's shared empty array rather than null; the write, size and merge code
        // still check for a null set from outside.
        indices = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // With an empty array nothing is written for field 2, so an empty list and an absent one
        // encode alike.
        if (this.indices != null && this.indices.length > 0) {
            for (int i = 0; i < this.indices.length; i++) {
                output.writeUInt32(2, this.indices[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.indices != null && this.indices.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.indices.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.indices[i]);
            }
            size += dataSize;
            // Each unpacked element also costs one tag byte, since tag 16 fits in a single varint
            // byte. For indices {1, 300} that is 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            size += 1 * this.indices.length;
        }
        return size;
    }

    @Override
    public BatchRequest4 mergeFrom(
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
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    // Counts how many consecutive tag-16 entries follow, always at least one. The
                    // input is left at the first value because its tag was already read by the
                    // outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.indices == null ? 0 : this.indices.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.indices, 0, newArray, 0, i);
                    }
                    // Between values, the repeated tag 16 is consumed so the next read lands on a
                    // value.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    // Existing values stay first and new ones follow, so merging two inputs
                    // concatenates their lists.
                    this.indices = newArray;
                    break;
                }
                // Tag 18 is field 2 with wire type 2: a packed run of varints preceded by its byte
                // length.
                case 18: {
                    int length = input.readRawVarint32();
                    // The limit keeps both the counting pass and the reads inside this field's
                    // bytes; popLimit later restores the outer limit.
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinding lets the second pass read the same values into an array of exactly
                    // the right size. A zero-length run adds no elements.
                    input.rewindToPosition(startPos);
                    int i = this.indices == null ? 0 : this.indices.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.indices, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.indices = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static BatchRequest4 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchRequest4(), data);
    }

    public static BatchRequest4 parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new BatchRequest4().mergeFrom(input);
    }

}
