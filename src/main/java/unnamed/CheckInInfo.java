/*
 * Protobuf-nano message of one repeated Group message and five uint32 counters. writeTo and
 * computeSerializedSize walk the same fields in the same order and skip the same values, so the
 * size they give matches the bytes written; mergeFrom reads fields by tag and appends repeated
 * entries to those already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 26): the guild's check-in ranking and the user's check-in counters.
 */
public final class CheckInInfo extends MessageNano {
    /**
     * Field 1; clear sets it to an empty array, and null elements are skipped when writing.
     */
    public Group[] checkinList;
    public int checkInCount;
    public int myCheckinDays;
    public int supplementCheckInDays;
    public int supplementCheckInPrice;
    public int supplementedCheckInDays;

    public CheckInInfo() {
        clear();
    }

    public CheckInInfo clear() {
        checkinList = Group.emptyArray();
        checkInCount = 0;
        myCheckinDays = 0;
        supplementCheckInDays = 0;
        supplementCheckInPrice = 0;
        supplementedCheckInDays = 0;
        // -1 marks the cached size as unknown, so it is recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (checkinList != null) {
            for (Group element : checkinList) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Zero counters are not written, and a message that lacks a field parses as 0, so 0 and
        // absent read the same.
        if (checkInCount != 0) {
            output.writeUInt32(2, checkInCount);
        }
        if (myCheckinDays != 0) {
            output.writeUInt32(3, myCheckinDays);
        }
        if (supplementCheckInDays != 0) {
            output.writeUInt32(4, supplementCheckInDays);
        }
        if (supplementCheckInPrice != 0) {
            output.writeUInt32(5, supplementCheckInPrice);
        }
        if (supplementedCheckInDays != 0) {
            output.writeUInt32(6, supplementedCheckInDays);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (checkinList != null) {
            for (Group element : checkinList) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (checkInCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, checkInCount);
        }
        if (myCheckinDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, myCheckinDays);
        }
        if (supplementCheckInDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, supplementCheckInDays);
        }
        if (supplementCheckInPrice != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, supplementCheckInPrice);
        }
        if (supplementedCheckInDays != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, supplementedCheckInDays);
        }
        return size;
    }

    @Override
    public CheckInInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type.
                // getRepeatedFieldArrayLength counts this entry and the run of same-tag entries
                // right after it without consuming them. Example: 2 entries held and 3 in the run
                // give an array of 5, filled at indices 2 to 4.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = checkinList == null ? 0 : checkinList.length;
                    Group[] newArray = new Group[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(checkinList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Group();
                        input.readMessage(newArray[i]);
                        // Reads the next entry's tag, which the counted run makes 10; the last
                        // entry's following tag is left for the loop's own readTag.
                        input.readTag();
                    }
                    newArray[i] = new Group();
                    input.readMessage(newArray[i]);
                    checkinList = newArray;
                    break;
                }
                // Tags 16 to 48 are fields 2 to 6 with the varint wire type, each value read as a
                // Java int, so values above Integer.MAX_VALUE read as negative.
                case 16:
                    checkInCount = input.readUInt32();
                    break;
                case 24:
                    myCheckinDays = input.readUInt32();
                    break;
                case 32:
                    supplementCheckInDays = input.readUInt32();
                    break;
                case 40:
                    supplementCheckInPrice = input.readUInt32();
                    break;
                case 48:
                    supplementedCheckInDays = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result, from an end-group tag, ends the
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Reads the whole array as one message; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static CheckInInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckInInfo(), data);
    }

    /**
     * Reads from the stream's current position to its end or current limit.
     */
    public static CheckInInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckInInfo().mergeFrom(input);
    }
}
