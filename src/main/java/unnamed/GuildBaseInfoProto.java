package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild summary in search and top lists.
 */
public final class GuildBaseInfoProto extends MessageNano {
    /**
     * Shared zero-length array for repeated fields of this type, created at most once under the
     * library lock.
     */
    private static volatile GuildBaseInfoProto[] _emptyArray;
    public int guildId;
    public int guildDisplayId;
    public String guildName;
    public int needVerify;
    public int guildMemberCount;
    public int giftpackageCount;
    public int gameGiftPkgCount;
    public String guildManifesto;

    public static GuildBaseInfoProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildBaseInfoProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildBaseInfoProto() {
        clear();
    }

    /**
     * Resets every count to zero and both strings to empty; writeTo calls equals on the strings,
     * so they must not be null. cachedSize -1 forces a fresh size count.
     */
    public GuildBaseInfoProto clear() {
        guildId = 0;
        guildDisplayId = 0;
        guildName = "";
        needVerify = 0;
        guildMemberCount = 0;
        giftpackageCount = 0;
        gameGiftPkgCount = 0;
        guildManifesto = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, each only when it differs from its
        // default.
        if (guildId != 0) {
            output.writeUInt32(1, guildId);
        }
        if (guildDisplayId != 0) {
            output.writeUInt32(2, guildDisplayId);
        }
        if (!guildName.equals("")) {
            output.writeString(3, guildName);
        }
        if (needVerify != 0) {
            output.writeUInt32(4, needVerify);
        }
        if (guildMemberCount != 0) {
            output.writeUInt32(5, guildMemberCount);
        }
        if (giftpackageCount != 0) {
            output.writeUInt32(6, giftpackageCount);
        }
        if (gameGiftPkgCount != 0) {
            output.writeUInt32(7, gameGiftPkgCount);
        }
        if (!guildManifesto.equals("")) {
            output.writeString(8, guildManifesto);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class count, then adds each field under the same test writeTo uses;
        // a mismatch would make the cached size disagree with the written bytes.
        int size = super.computeSerializedSize();
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, guildId);
        }
        if (guildDisplayId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildDisplayId);
        }
        if (!guildName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, guildName);
        }
        if (needVerify != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, needVerify);
        }
        if (guildMemberCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, guildMemberCount);
        }
        if (giftpackageCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, giftpackageCount);
        }
        if (gameGiftPkgCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, gameGiftPkgCount);
        }
        if (!guildManifesto.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, guildManifesto);
        }
        return size;
    }

    @Override
    public GuildBaseInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Varint tags 8, 16, 32, 40, 48 and 56 are fields 1, 2, 4, 5, 6 and 7. Tag 26 is field
            // 3 and tag 66 is field 8 (8 << 3 | 2), both length-delimited strings.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    guildId = input.readUInt32();
                    break;
                case 16:
                    guildDisplayId = input.readUInt32();
                    break;
                case 26:
                    // readString decodes the length-prefixed bytes as UTF-8.
                    guildName = input.readString();
                    break;
                case 32:
                    needVerify = input.readUInt32();
                    break;
                case 40:
                    guildMemberCount = input.readUInt32();
                    break;
                case 48:
                    giftpackageCount = input.readUInt32();
                    break;
                case 56:
                    gameGiftPkgCount = input.readUInt32();
                    break;
                case 66:
                    guildManifesto = input.readString();
                    break;
                default:
                    // parseUnknownField skips a field this class does not know; a false result
                    // ends the parse with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array; MessageNano.mergeFrom reports malformed data as
     * InvalidProtocolBufferNanoException.
     */
    public static GuildBaseInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildBaseInfoProto(), data);
    }

    /**
     * Reads from a stream until a zero tag, which marks the end of the input or of the current
     * limit.
     */
    public static GuildBaseInfoProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildBaseInfoProto().mergeFrom(input);
    }
}
