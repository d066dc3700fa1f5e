/*
 * Holds a list of unsigned integers in repeated field 1 and moves it to and from protobuf-nano
 * wire format. writeTo always emits the unpacked form, one varint record per value. mergeFrom
 * accepts both the unpacked form (tag 8) and the packed form (tag 10), appending to whatever the
 * array already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Update types with unread changes in the guild.
 */
public final class RedPointInfo extends MessageNano {
    public int[] redPoints;

    public RedPointInfo() {
        clear();
    }

    public RedPointInfo clear() {
        // Starts as the library's shared empty int array rather than null.
        redPoints = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (redPoints != null) {
            // Unpacked encoding: every value, zero included, gets its own tag 8 and varint, so
            // three values below 128 take six bytes.
            for (int element : redPoints) {
                output.writeUInt32(1, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (redPoints != null) {
            for (int element : redPoints) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, element);
            }
        }
        return size;
    }

    @Override
    public RedPointInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Tag 8 is field 1 as a single varint; counts the adjacent tag 8 records, then
                    // appends them after the existing values in one allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = redPoints == null ? 0 : redPoints.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(redPoints, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Consumes the next tag 8 between values; the last value leaves the
                        // following tag to the outer loop.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    redPoints = newArray;
                    break;
                }
                case 10: {
                    // Tag 10 is the packed form, a byte length followed by back-to-back varints;
                    // the limit confines reading to those bytes.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // A first pass only counts the varints so the array is allocated once; the
                    // position is then rewound and the same bytes read again. For example, a
                    // length of 3 holding the values 1, 2 and 3 gives arrayLength 3.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = redPoints == null ? 0 : redPoints.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(redPoints, 0, newArray, 0, i);
                    }
                    // An empty packed run (length 0) adds no elements and leaves the array
                    // contents as they were.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    redPoints = newArray;
                    // Restores the outer limit so the following fields are read past this packed
                    // run.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static RedPointInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RedPointInfo(), data);
    }

    public static RedPointInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RedPointInfo().mergeFrom(input);
    }
}
