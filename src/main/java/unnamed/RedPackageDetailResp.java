/*
 * Carries the protobuf-nano reply with a StatusReport in field 1, followed by twelve scalar fields
 * numbered 2 to 13 that are unsigned integers or strings. writeTo emits only fields that differ
 * from their defaults, in field-number order, and computeSerializedSize repeats those tests to
 * give the exact byte count. mergeFrom maps each tag back to its field and skips any tag it does
 * not know, so messages with extra fields still parse.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Red gift package detail (command 121).
 */
public final class RedPackageDetailResp extends MessageNano {
    /**
     * Left null until a reply sets field 1; readers must check for null before using it.
     */
    public StatusReport header;
    public int giftPackageId;
    public int redGiftPackageId;
    /**
     * Fields 4 and 5 are written only when nonzero, so a reply with leftNumber 0 carries no field
     * 4 at all and parses back as 0.
     */
    public int leftNumber;
    public int totalNumber;
    public String senderAccount;
    public int status;
    public int gameId;
    public String giftPackageName;
    public String giftPackageIntro;
    public int exchangeBegin;
    public int exchangeEnd;
    public String serialCode;

    public RedPackageDetailResp() {
        clear();
    }

    public RedPackageDetailResp clear() {
        header = null;
        giftPackageId = 0;
        redGiftPackageId = 0;
        leftNumber = 0;
        totalNumber = 0;
        // Strings reset to empty, not null: writeTo and computeSerializedSize call equals on them,
        // so callers must not assign null to any string field.
        senderAccount = "";
        status = 0;
        gameId = 0;
        giftPackageName = "";
        giftPackageIntro = "";
        exchangeBegin = 0;
        exchangeEnd = 0;
        serialCode = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            // writeMessage writes the tag, then the header's length, then its bytes.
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
        // Strings are compared to the empty string, so an empty value is indistinguishable from an
        // absent one after a round trip.
        if (!senderAccount.equals("")) {
            output.writeString(6, senderAccount);
        }
        if (status != 0) {
            output.writeUInt32(7, status);
        }
        if (gameId != 0) {
            output.writeUInt32(8, gameId);
        }
        if (!giftPackageName.equals("")) {
            output.writeString(9, giftPackageName);
        }
        if (!giftPackageIntro.equals("")) {
            output.writeString(10, giftPackageIntro);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(11, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(12, exchangeEnd);
        }
        if (!serialCode.equals("")) {
            output.writeString(13, serialCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Kept in the same field order and with the same tests as writeTo; any field added there
        // must be added here too, or the reported size will disagree with the output.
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
        if (!senderAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, senderAccount);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, status);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, gameId);
        }
        if (!giftPackageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, giftPackageName);
        }
        if (!giftPackageIntro.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, giftPackageIntro);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, exchangeEnd);
        }
        if (!serialCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, serialCode);
        }
        return size;
    }

    @Override
    public RedPackageDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Creating the StatusReport only when absent means a second field 1 merges
                    // into the first instead of replacing it.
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
                // 50 = 6*8+2, field 6 as a length-delimited string; the string fields 9, 10 and 13
                // likewise use tags 74, 82 and 106.
                case 50:
                    senderAccount = input.readString();
                    break;
                case 56:
                    status = input.readUInt32();
                    break;
                case 64:
                    gameId = input.readUInt32();
                    break;
                case 74:
                    giftPackageName = input.readString();
                    break;
                case 82:
                    giftPackageIntro = input.readString();
                    break;
                // 88 = 11*8+0; fields 11 and 12 (tags 88 and 96) are plain varints like the other
                // integers.
                case 88:
                    exchangeBegin = input.readUInt32();
                    break;
                case 96:
                    exchangeEnd = input.readUInt32();
                    break;
                case 106:
                    serialCode = input.readString();
                    break;
                default:
                    // An unknown tag is skipped together with its payload; a false return ends
                    // parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static RedPackageDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RedPackageDetailResp(), data);
    }

    /**
     * Reads from the stream's current position until tag 0, that is, to the end of the input or
     * its current limit.
     */
    public static RedPackageDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RedPackageDetailResp().mergeFrom(input);
    }
}
