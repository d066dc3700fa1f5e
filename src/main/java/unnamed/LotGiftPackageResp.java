/*
 * Carries the reply to a gift-package lottery as a protobuf nano message: a status header, the
 * game id, a serial code and the package id. writeTo leaves out a null header, zero ids and an
 * empty serialCode, and computeSerializedSize checks the same conditions, so the computed size
 * matches the bytes emitted. mergeFrom fills the fields tag by tag until the input ends and skips
 * tags it does not know.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Lot-a-gift-package answer (command 123).
 */
public final class LotGiftPackageResp extends MessageNano {
    public StatusReport header;
    public int gameId;
    public String serialCode;
    public int giftPackageId;

    public LotGiftPackageResp() {
        clear();
    }

    public LotGiftPackageResp clear() {
        header = null;
        gameId = 0;
        // serialCode starts as an empty string, not null; writeTo and computeSerializedSize call
        // equals on it, so it must never be set to null.
        serialCode = "";
        giftPackageId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (gameId != 0) {
            output.writeUInt32(2, gameId);
        }
        // An empty string is the default and is not written; a reader gets "" back from clear().
        if (!serialCode.equals("")) {
            output.writeString(3, serialCode);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(4, giftPackageId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, gameId);
        }
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes of the text.
        if (!serialCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, serialCode);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, giftPackageId);
        }
        return size;
    }

    @Override
    public LotGiftPackageResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are (field << 3) | wire type: 10 is field 1 as a message, 16 is field 2 as a
            // varint, 26 is field 3 as a length-delimited string, and 32 is field 4 as a varint.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing header is merged into rather than replaced when field 1 appears
                    // more than once.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    gameId = input.readUInt32();
                    break;
                case 26:
                    serialCode = input.readString();
                    break;
                case 32:
                    giftPackageId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false on an end-group tag ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    public static LotGiftPackageResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LotGiftPackageResp(), data);
    }

    public static LotGiftPackageResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LotGiftPackageResp().mergeFrom(input);
    }
}
