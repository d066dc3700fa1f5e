/*
 * Pairs a game id with an ordered list of group ids and converts both to and from the protobuf
 * nano wire format. groupIds is always written unpacked, with one tag per value. mergeFrom accepts
 * both the unpacked form (tag 16) and the packed form (tag 18), and appends either one to the
 * values already held, keeping their order. A cleared instance therefore ends up holding the ids
 * exactly as they appear on the wire.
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
 * One game with its ordered group ids.
 */
public final class GroupOrderPb extends MessageNano {
    private static volatile GroupOrderPb[] _emptyArray;
    public int gameId;
    public int[] groupIds;

    public static GroupOrderPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupOrderPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public GroupOrderPb() {
        clear();
    }

    public GroupOrderPb clear() {
        gameId = 0;
        // Starts as the library's shared empty int array, so groupIds is non-null after clear().
        groupIds = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (gameId != 0) {
            output.writeUInt32(1, gameId);
        }
        if (groupIds != null) {
            // Unlike the scalar gameId, each element is written even when it is 0, so zeros in the
            // list survive a round trip and keep their positions.
            for (int element : groupIds) {
                output.writeUInt32(2, element);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, gameId);
        }
        if (groupIds != null) {
            for (int element : groupIds) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, element);
            }
        }
        return size;
    }

    @Override
    public GroupOrderPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    gameId = input.readUInt32();
                    break;
                case 16: {
                    // Unpacked form: every value carries its own tag 16 (field 2 << 3 | 0), and
                    // the library counts how many such tags follow in a row.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = groupIds == null ? 0 : groupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupIds, 0, newArray, 0, i);
                    }
                    // Reads the tag between consecutive values; the last value is read after the
                    // loop so the following distinct tag reaches the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    groupIds = newArray;
                    break;
                }
                case 18: {
                    // Packed form: tag 18 (field 2, wire type 2) is followed by a byte length;
                    // pushLimit confines reads to those bytes and returns the outer limit for
                    // popLimit below.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Varints vary in width, so the values are counted in a first pass that
                    // decodes and discards them, then the input is rewound. Example: bytes 01 96
                    // 01 hold two values, 1 and 150, giving arrayLength 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = groupIds == null ? 0 : groupIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groupIds, 0, newArray, 0, i);
                    }
                    // Packed values have no tags between them, so unlike the unpacked loop every
                    // slot, including the last, is filled here.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    groupIds = newArray;
                    // Restores the outer limit so parsing continues with the field after the
                    // packed block.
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

    public static GroupOrderPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupOrderPb(), data);
    }

    public static GroupOrderPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GroupOrderPb().mergeFrom(input);
    }
}
