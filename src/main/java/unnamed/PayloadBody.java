/*
 * Holds nine numbered fields, seven unsigned integers and two strings, and converts them to and
 * from the protobuf nano wire format. writeTo skips each field when it equals its cleared value, 0
 * or an empty string. computeSerializedSize applies the same tests, so the counted length matches
 * the bytes written. mergeFrom overwrites each field from its tag, so a field seen twice keeps the
 * later value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One gift package application of the guild in detail, the payload of the apply detail answer
 * (command 136). Times are in seconds.
 */
public final class PayloadBody extends MessageNano {
    public int applyId;
    public int giftPackageId;
    public int gameId;
    public String name;
    public String intro;
    public int status;
    public int applyTime;
    public int exchangeBegin;
    public int exchangeEnd;

    public PayloadBody() {
        clear();
    }

    public PayloadBody clear() {
        applyId = 0;
        giftPackageId = 0;
        gameId = 0;
        name = "";
        intro = "";
        status = 0;
        applyTime = 0;
        exchangeBegin = 0;
        exchangeEnd = 0;
        // Marks the cached size stale so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (applyId != 0) {
            output.writeUInt32(1, applyId);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        if (gameId != 0) {
            output.writeUInt32(3, gameId);
        }
        if (!name.equals("")) {
            output.writeString(4, name);
        }
        if (!intro.equals("")) {
            output.writeString(5, intro);
        }
        if (status != 0) {
            output.writeUInt32(6, status);
        }
        // Times travel as uint32 varints; a value at or above 2^31 is held here as a negative int.
        if (applyTime != 0) {
            output.writeUInt32(7, applyTime);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(8, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(9, exchangeEnd);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (applyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, applyId);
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
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, status);
        }
        if (applyTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, applyTime);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, exchangeEnd);
        }
        return size;
    }

    @Override
    public PayloadBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    applyId = input.readUInt32();
                    break;
                case 16:
                    giftPackageId = input.readUInt32();
                    break;
                case 24:
                    gameId = input.readUInt32();
                    break;
                case 34:
                    name = input.readString();
                    break;
                case 42:
                    intro = input.readString();
                    break;
                case 48:
                    status = input.readUInt32();
                    break;
                case 56:
                    applyTime = input.readUInt32();
                    break;
                case 64:
                    exchangeBegin = input.readUInt32();
                    break;
                case 72:
                    exchangeEnd = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped so later fields still parse; false means an
                    // end-group tag ended this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh object; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static PayloadBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PayloadBody(), data);
    }
}
