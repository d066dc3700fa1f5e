/*
 * Message for one gift package with eleven fields, three of them strings and the rest uint32,
 * numbered 1 to 11 in declaration order. clear() sets integers to zero and strings to empty.
 * writeTo and computeSerializedSize visit the fields in the same order and omit any field still at
 * that value. mergeFrom overwrites each field with the last value read and skips unknown ones.
 * emptyArray supplies a single shared zero-length array, built on first use.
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
 * One gift package of a guild, with the guild's and the user's status for it.
 */
public final class GuildGiftPackageProto extends MessageNano {
    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built array in the
     * double-checked initialisation below.
     */
    private static volatile GuildGiftPackageProto[] _emptyArray;
    public int giftPackageId;
    public int gameId;
    public String name;
    public String intro;
    public String iconUrl;
    public int remainNumber;
    public int myStatus;
    public int guildStatus;
    public int recycleCount;
    public int exchangeBegin;
    public int exchangeEnd;

    public static GuildGiftPackageProto[] emptyArray() {
        // Checked once without the lock to avoid locking on every call, then again inside it, so
        // two threads racing here still create only one array; the lock is the library's shared
        // lazy-init lock.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GuildGiftPackageProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GuildGiftPackageProto() {
        clear();
    }

    /**
     * The strings must be non-null before serializing, since writeTo and computeSerializedSize
     * call equals on them; setting them to empty here meets that.
     */
    public GuildGiftPackageProto clear() {
        giftPackageId = 0;
        gameId = 0;
        name = "";
        intro = "";
        iconUrl = "";
        remainNumber = 0;
        myStatus = 0;
        guildStatus = 0;
        recycleCount = 0;
        exchangeBegin = 0;
        exchangeEnd = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (giftPackageId != 0) {
            output.writeUInt32(1, giftPackageId);
        }
        if (gameId != 0) {
            output.writeUInt32(2, gameId);
        }
        // An empty string is not written, so the receiver cannot tell an empty name from an absent
        // one.
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (!intro.equals("")) {
            output.writeString(4, intro);
        }
        if (!iconUrl.equals("")) {
            output.writeString(5, iconUrl);
        }
        if (remainNumber != 0) {
            output.writeUInt32(6, remainNumber);
        }
        if (myStatus != 0) {
            output.writeUInt32(7, myStatus);
        }
        if (guildStatus != 0) {
            output.writeUInt32(8, guildStatus);
        }
        if (recycleCount != 0) {
            output.writeUInt32(9, recycleCount);
        }
        if (exchangeBegin != 0) {
            output.writeUInt32(10, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            output.writeUInt32(11, exchangeEnd);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, giftPackageId);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, gameId);
        }
        // A string costs one tag byte, a varint of its UTF-8 byte length, and the bytes
        // themselves: a 5-character ASCII name costs 1 + 1 + 5 = 7, while characters outside ASCII
        // take more than one byte each.
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (!intro.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, intro);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, iconUrl);
        }
        if (remainNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, remainNumber);
        }
        if (myStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, myStatus);
        }
        if (guildStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, guildStatus);
        }
        if (recycleCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, recycleCount);
        }
        if (exchangeBegin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, exchangeBegin);
        }
        if (exchangeEnd != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, exchangeEnd);
        }
        return size;
    }

    @Override
    public GuildGiftPackageProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are the field number times eight plus the wire type: 8 is field 1 as a varint,
            // 26 is field 3 as length-delimited (3 × 8 + 2), and 88 is field 11 as a varint.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    giftPackageId = input.readUInt32();
                    break;
                case 16:
                    gameId = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 34:
                    intro = input.readString();
                    break;
                case 42:
                    iconUrl = input.readString();
                    break;
                case 48:
                    remainNumber = input.readUInt32();
                    break;
                case 56:
                    myStatus = input.readUInt32();
                    break;
                case 64:
                    guildStatus = input.readUInt32();
                    break;
                case 72:
                    recycleCount = input.readUInt32();
                    break;
                // exchangeBegin and exchangeEnd are read as uint32 like the other integers, so
                // values past Integer.MAX_VALUE come out negative in Java.
                case 80:
                    exchangeBegin = input.readUInt32();
                    break;
                case 88:
                    exchangeEnd = input.readUInt32();
                    break;
                default:
                    // When the library reports an end-group tag, the message is returned as parsed
                    // so far; any other unknown field is skipped and parsing continues.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildGiftPackageProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildGiftPackageProto(), data);
    }

    public static GuildGiftPackageProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildGiftPackageProto().mergeFrom(input);
    }
}
