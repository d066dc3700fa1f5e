/*
 * Carries a user's uint32 uid and level plus two repeated uint32 lists, medals (field 3) and
 * taillights (field 4), as a protobuf nano message. writeTo and computeSerializedSize emit each
 * list element as its own tagged varint. mergeFrom accepts that form and also the packed form, in
 * which one length-delimited record holds many varints. Both read paths append to the array
 * already held, so merging grows the lists instead of replacing them. The second parseFrom reads
 * from a stream already positioned on a message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Grow info of a user: level, medals and taillights.
 */
public final class ExtraInfo extends MessageNano {
    private static volatile ExtraInfo[] _emptyArray;
    public int uid;
    public int level;
    public int[] medals;
    public int[] taillights;

    public static ExtraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtraInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtraInfo() {
        clear();
    }

    public ExtraInfo clear() {
        uid = 0;
        level = 0;
        // Lists default to the library's shared empty int array, so a cleared message writes no
        // list records.
        medals = WireFormatNano.EMPTY_INT_ARRAY;
        taillights = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (uid != 0) {
            output.writeUInt32(1, uid);
        }
        if (level != 0) {
            output.writeUInt32(2, level);
        }
        // Each element costs a one-byte tag plus its varint even when it is 0: zeros inside a list
        // are kept, unlike the scalar fields.
        if (medals != null) {
            for (int element : medals) {
                output.writeUInt32(3, element);
            }
        }
        if (taillights != null) {
            for (int element : taillights) {
                output.writeUInt32(4, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo exactly. For example, medals {1, 300} add 2 + 3 = 5 bytes: a tag
        // byte each, plus one-byte and two-byte varints.
        int size = super.computeSerializedSize();
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
        }
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, level);
        }
        if (medals != null) {
            for (int element : medals) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, element);
            }
        }
        if (taillights != null) {
            for (int element : taillights) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, element);
            }
        }
        return size;
    }

    @Override
    public ExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    uid = input.readUInt32();
                    break;
                case 16:
                    level = input.readUInt32();
                    break;
                case 24: {
                    // Unpacked form: counts the run of consecutive tag-24 values, rewinds, then
                    // reads them, appending after the existing medals.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = medals == null ? 0 : medals.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(medals, 0, newArray, 0, i);
                    }
                    // After each value except the last, the loop reads the next tag. The tag after
                    // the run is left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    medals = newArray;
                    break;
                }
                case 26: {
                    // Packed form (tag 26, field 3 with wire type 2): the length prefix bounds a
                    // region of varints. The region is scanned once to count them, then rewound so
                    // they can be read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinding to startPos is what lets the second pass read the same values into
                    // the right-sized array.
                    input.rewindToPosition(startPos);
                    int i = medals == null ? 0 : medals.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(medals, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    medals = newArray;
                    // popLimit restores the outer bound, so reading continues after the packed
                    // region.
                    input.popLimit(limit);
                    break;
                }
                case 32: {
                    // Same unpacked handling for taillights under tag 32, appending to the current
                    // array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i = taillights == null ? 0 : taillights.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(taillights, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    taillights = newArray;
                    break;
                }
                case 34: {
                    // Packed taillights under tag 34, read in two passes like packed medals. For
                    // example, a 3-byte region holding 1, 2 and 3 adds three elements.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = taillights == null ? 0 : taillights.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(taillights, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    taillights = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    // Unknown fields are skipped; an end-group tag ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtraInfo(), data);
    }

    /**
     * Merges from the stream's current position into a fresh message, reading until tag 0 or an
     * end-group tag.
     */
    public static ExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ExtraInfo().mergeFrom(input);
    }
}
