package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One gift package in the guild depot.
 */
public final class GuildDepotGiftPackageProto extends MessageNano {
    /**
     * Zero-length array shared by clear in the depot list response and other repeated holders,
     * created once under the library lock.
     */
    private static volatile GuildDepotGiftPackageProto[] _emptyArray;
    public int giftPackageId;
    public String name;
    public String intro;
    public String iconUrl;
    public int exchangeBegin;
    public int exchangeEnd;
    public int leftCount;
    public int applyPassTime;
    public boolean isExceed;

    public static GuildDepotGiftPackageProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildDepotGiftPackageProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildDepotGiftPackageProto() {
        clear();
    }

    /**
     * Resets the ints to zero, the strings to empty and the flag to false. The strings must stay
     * non-null, since writeTo calls equals on them. cachedSize -1 forces a fresh size count.
     */
    public GuildDepotGiftPackageProto clear() {
        giftPackageId = 0;
        name = "";
        intro = "";
        iconUrl = "";
        exchangeBegin = 0;
        exchangeEnd = 0;
        leftCount = 0;
        applyPassTime = 0;
        isExceed = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Ints are written as unsigned 32-bit varints in field order, each only when nonzero.
        if (giftPackageId != 0) {
            output.writeUInt32(1, giftPackageId);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!intro.equals("")) {
            output.writeString(3, intro);
        }
        if (!iconUrl.equals("")) {
            output.writeString(4, iconUrl);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(5, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(6, exchangeEnd);
        }
        if (leftCount != 0) {
            output.writeUInt32(7, leftCount);
        }
        if (applyPassTime != 0) {
            output.writeUInt32(8, applyPassTime);
        }
        // The flag is written as field 9 only when true; false is the default and costs no bytes.
        if (isExceed) {
            output.writeBool(9, isExceed);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds each field under the same test writeTo uses, so the cached size matches the written
        // bytes.
        int size = super.computeSerializedSize();
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, giftPackageId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!intro.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, intro);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, iconUrl);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, exchangeEnd);
        }
        if (leftCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, leftCount);
        }
        if (applyPassTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, applyPassTime);
        }
        if (isExceed) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, isExceed);
        }
        return size;
    }

    @Override
    public GuildDepotGiftPackageProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is varint field 1. Tags 18, 26 and 34 are fields 2 to 4 as length-delimited
            // strings. Tags 40 to 64, in steps of 8, are varint fields 5 to 8, and tag 72 is field
            // 9 (9 << 3 | 0).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    giftPackageId = input.readUInt32();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    intro = input.readString();
                    break;
                case 34:
                    iconUrl = input.readString();
                    break;
                case 40:
                    exchangeBegin = input.readUInt32();
                    break;
                case 48:
                    exchangeEnd = input.readUInt32();
                    break;
                case 56:
                    leftCount = input.readUInt32();
                    break;
                case 64:
                    applyPassTime = input.readUInt32();
                    break;
                case 72:
                    // readBool treats any nonzero varint as true.
                    isExceed = input.readBool();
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
    public static GuildDepotGiftPackageProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildDepotGiftPackageProto(), data);
    }

    /**
     * Reads from a stream until a zero tag, which marks the end of the input or of the current
     * limit.
     */
    public static GuildDepotGiftPackageProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildDepotGiftPackageProto().mergeFrom(input);
    }
}
