/*
 * Serializes a group-creation request: an optional BaseRequest (field 1), three unsigned 32-bit
 * ints (fields 2, 3 and 5) and a string (field 4). A field still at its default (null, 0 or empty)
 * is left off the wire. computeSerializedSize applies the same tests as writeTo, so the predicted
 * size matches the bytes written. mergeFrom decodes the tags back into the fields, and both
 * parseFrom methods run it on a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Create game group request (command 54).
 */
public final class CreateGroupRequest extends MessageNano {
    public BaseRequest baseReq;
    public int gameId;
    public int guildId;
    public String name;
    public int needVerify;

    public CreateGroupRequest() {
        clear();
    }

    /**
     * Restores every field to its default. name becomes empty rather than null, which writeTo and
     * computeSerializedSize rely on because they call equals on it.
     */
    public CreateGroupRequest clear() {
        baseReq = null;
        gameId = 0;
        guildId = 0;
        name = "";
        needVerify = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // An int of 0 is never written, so a receiver cannot tell a 0 apart from an absent gameId.
        // The same holds for guildId and needVerify.
        if (gameId != 0) {
            output.writeUInt32(2, gameId);
        }
        if (guildId != 0) {
            output.writeUInt32(3, guildId);
        }
        if (!name.equals("")) {
            output.writeString(4, name);
        }
        if (needVerify != 0) {
            output.writeUInt32(5, needVerify);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, gameId);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, guildId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name);
        }
        if (needVerify != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, needVerify);
        }
        return size;
    }

    @Override
    public CreateGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // Tags are field << 3 | wire type: 16, 24 and 40 are the varint fields 2, 3 and 5,
                // and 34 is the length-delimited field 4. A later occurrence overwrites the
                // earlier value.
                case 16:
                    gameId = input.readUInt32();
                    break;
                case 24:
                    guildId = input.readUInt32();
                    break;
                case 34:
                    name = input.readString();
                    break;
                case 40:
                    needVerify = input.readUInt32();
                    break;
                default:
                    // Unrecognized fields are skipped and not kept. A false result ends the read
                    // and returns what was parsed.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CreateGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CreateGroupRequest(), data);
    }

    public static CreateGroupRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CreateGroupRequest().mergeFrom(input);
    }
}
