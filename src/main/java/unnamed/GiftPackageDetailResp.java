/*
 * Encodes and decodes a reply with an optional StatusReport header (field 1) followed by eleven
 * scalar fields. Fields 4 to 6 are strings and all the others are unsigned varints. Every scalar
 * follows the same rule: 0 or "" is left off the wire, and a missing field decodes back to that
 * default. writeTo and computeSerializedSize apply identical presence tests in field order, and
 * mergeFrom maps each tag to its field by (field << 3) | wire type. Unknown fields are skipped.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package detail answer (command 126).
 */
public final class GiftPackageDetailResp extends MessageNano {
    /**
     * The header is the only nested message here. It stays null unless field 1 is decoded or it is
     * set directly.
     */
    public StatusReport header;
    public int giftPackageId;
    public int gameId;
    public String name;
    public String intro;
    public String iconUrl;
    public int remainNumber;
    public int recycleCount;
    public int exchangeBegin;
    public int exchangeEnd;
    public int myStatus;
    public int guildStatus;

    public GiftPackageDetailResp() {
        clear();
    }

    /**
     * All three strings are reset to "" rather than null, because writeTo and
     * computeSerializedSize call equals on them.
     */
    public GiftPackageDetailResp clear() {
        header = null;
        giftPackageId = 0;
        gameId = 0;
        name = "";
        intro = "";
        iconUrl = "";
        remainNumber = 0;
        recycleCount = 0;
        exchangeBegin = 0;
        exchangeEnd = 0;
        myStatus = 0;
        guildStatus = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending number order. Each scalar is written only when it
        // differs from its default.
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        if (gameId != 0) {
            output.writeUInt32(3, gameId);
        }
        // Empty strings count as absent, the same way 0 does for the numeric fields.
        if (!name.equals("")) {
            output.writeString(4, name);
        }
        if (!intro.equals("")) {
            output.writeString(5, intro);
        }
        if (!iconUrl.equals("")) {
            output.writeString(6, iconUrl);
        }
        if (remainNumber != 0) {
            output.writeUInt32(7, remainNumber);
        }
        if (recycleCount != 0) {
            output.writeUInt32(8, recycleCount);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(9, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(10, exchangeEnd);
        }
        if (myStatus != 0) {
            output.writeUInt32(11, myStatus);
        }
        if (guildStatus != 0) {
            output.writeUInt32(12, guildStatus);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each term here mirrors one condition in writeTo. Changing one side without the other
        // would make the cached size wrong.
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftPackageId);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, gameId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name);
        }
        if (!intro.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, intro);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, iconUrl);
        }
        if (remainNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, remainNumber);
        }
        if (recycleCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, recycleCount);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, exchangeEnd);
        }
        if (myStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, myStatus);
        }
        if (guildStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, guildStatus);
        }
        return size;
    }

    @Override
    public GiftPackageDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = (1 << 3) | 2. When the header appears more than once, readMessage
                // merges the later data into the same StatusReport object.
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
                    gameId = input.readUInt32();
                    break;
                // Tags 34, 42 and 50 are fields 4, 5 and 6 with wire type 2. For example, (5 << 3)
                // | 2 = 42.
                case 34:
                    name = input.readString();
                    break;
                case 42:
                    intro = input.readString();
                    break;
                case 50:
                    iconUrl = input.readString();
                    break;
                // Tags 56 to 96 step by 8 and cover fields 7 to 12 as varints. For example, (12 <<
                // 3) | 0 = 96 for guildStatus.
                case 56:
                    remainNumber = input.readUInt32();
                    break;
                case 64:
                    recycleCount = input.readUInt32();
                    break;
                case 72:
                    exchangeBegin = input.readUInt32();
                    break;
                case 80:
                    exchangeEnd = input.readUInt32();
                    break;
                case 88:
                    myStatus = input.readUInt32();
                    break;
                case 96:
                    guildStatus = input.readUInt32();
                    break;
                // Any tag not listed is skipped by parseUnknownField, which returns false on an
                // end-group tag and so ends the message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GiftPackageDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftPackageDetailResp(), data);
    }

    /**
     * Decodes straight from a stream into a new message until the stream's end or limit returns
     * tag 0.
     */
    public static GiftPackageDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftPackageDetailResp().mergeFrom(input);
    }
}
