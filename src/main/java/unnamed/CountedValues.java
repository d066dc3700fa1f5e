/*
 * Protobuf nano message for a base request, a count and a list of unsigned 32-bit values. writeTo
 * and computeSerializedSize walk the same fields in the same order and skip fields at their
 * defaults, so the computed size matches the bytes written. mergeFrom reads tags until the input
 * ends. It accepts the list either as one element per tag or packed, and it appends to any values
 * already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), count (2) and values (3).
 */
public final class CountedValues extends MessageNano {
    public BaseRequest baseReq;
    public int count;
    public int[] values;

    public CountedValues() {
        this.clear();
    }

    public CountedValues clear() {
        this.baseReq = null;
        this.count = 0;
        this.values = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the size as not yet computed, so it is worked out again after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.count != 0) {
            output.writeUInt32(2, this.count);
        }
        // Written unpacked: each element gets its own field-3 tag, so values {5, 7} produce two
        // tag-24 entries.
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; i++) {
                output.writeUInt32(3, this.values[i]);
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
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        }
        // Must stay in step with writeTo: one tag plus one varint for each element.
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; i++) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.values[i]);
            }
        }
        return size;
    }

    @Override
    public CountedValues mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus the wire type: 10 is field 1
                // length-delimited, 16 is field 2 varint, 24 is field 3 varint and 26 is field 3
                // packed.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.count = input.readUInt32();
                    break;
                case 24: {
                    // Counts this entry and the tag-24 entries that directly follow it, then
                    // rewinds, so the array can be sized once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    // Example: with 2 values held and 3 arriving, the array has 5 slots; slots 2
                    // and 3 are each read along with the tag after them, and slot 4 without it, so
                    // the outer loop's next readTag reads whatever follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.values = newArray;
                    break;
                }
                case 26: {
                    // Packed form: one length, then the varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    // The varints are counted first and the position is rewound, so the array is
                    // sized before the second pass fills it.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.values = newArray;
                    // Restores the outer limit so reading continues after the packed bytes.
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped; a false return, given for an end-group tag, ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole buffer into a fresh message; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static CountedValues parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountedValues(), data);
    }
}
