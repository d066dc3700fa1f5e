/*
 * Encodes and decodes the protobuf-nano reply holding a StatusReport, two ids, two counts and a
 * repeated field 6 of RedGiftPackageFetchedUserInfoProto entries. writeTo emits each non-null
 * entry as its own field 6 record, and computeSerializedSize sums the same records. mergeFrom
 * appends incoming entries after any already held, growing the array once for each run of adjacent
 * field 6 records. clear sets userInfos to a zero-length array rather than null.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Who fetched a red gift package, and how many are left (command 122).
 */
public final class RedPackageFetchDetailResp extends MessageNano {
    public StatusReport header;
    public int giftPackageId;
    public int redGiftPackageId;
    public int leftNumber;
    public int totalNumber;
    /**
     * May be set to null or contain null slots; writeTo and computeSerializedSize skip both.
     */
    public RedGiftPackageFetchedUserInfoProto[] userInfos;

    public RedPackageFetchDetailResp() {
        clear();
    }

    public RedPackageFetchDetailResp clear() {
        header = null;
        giftPackageId = 0;
        redGiftPackageId = 0;
        leftNumber = 0;
        totalNumber = 0;
        // The shared zero-length array from emptyArray; it is never written into, since mergeFrom
        // allocates a new array before adding entries.
        userInfos = RedGiftPackageFetchedUserInfoProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        if (redGiftPackageId != 0) {
            output.writeUInt32(3, redGiftPackageId);
        }
        if (leftNumber != 0) {
            output.writeUInt32(4, leftNumber);
        }
        if (totalNumber != 0) {
            output.writeUInt32(5, totalNumber);
        }
        // Each entry goes out as a separate length-delimited record under tag 50; null entries are
        // dropped, so their positions are not kept.
        if (userInfos != null) {
            for (RedGiftPackageFetchedUserInfoProto element : userInfos) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftPackageId);
        }
        if (redGiftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, redGiftPackageId);
        }
        if (leftNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, leftNumber);
        }
        if (totalNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, totalNumber);
        }
        if (userInfos != null) {
            for (RedGiftPackageFetchedUserInfoProto element : userInfos) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public RedPackageFetchDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    giftPackageId = input.readUInt32();
                    break;
                case 24:
                    redGiftPackageId = input.readUInt32();
                    break;
                case 32:
                    leftNumber = input.readUInt32();
                    break;
                case 40:
                    totalNumber = input.readUInt32();
                    break;
                case 50: {
                    // 50 = 6*8+2. Counts how many field 6 records follow one another from here,
                    // including this one, then rewinds, so the array can be sized once for the
                    // whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // New entries are appended after existing ones: with 2 entries held and a run
                    // of 3 records, newArray has length 5 and indices 2 to 4 are filled.
                    int i = userInfos == null ? 0 : userInfos.length;
                    RedGiftPackageFetchedUserInfoProto[] newArray = new RedGiftPackageFetchedUserInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userInfos, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by reading the next tag, which is the
                    // field 6 tag already counted; the last entry leaves the following tag for the
                    // outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RedGiftPackageFetchedUserInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RedGiftPackageFetchedUserInfoProto();
                    input.readMessage(newArray[i]);
                    // Assigned only after every entry in the run is read, so an IOException midway
                    // leaves the earlier array in place.
                    userInfos = newArray;
                    break;
                }
                default:
                    // Fields outside 1 to 6 are skipped; a false return ends the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static RedPackageFetchDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RedPackageFetchDetailResp(), data);
    }

    /**
     * Parses from the current stream position to the end of input or the current limit.
     */
    public static RedPackageFetchDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RedPackageFetchDetailResp().mergeFrom(input);
    }
}
