/*
 * Holds one recruitment entry as a protobuf nano message made of unsigned ids and counters, four
 * strings, a flag and a repeated list of nested RecruitImage messages. clear defines the defaults.
 * writeTo and computeSerializedSize skip every field still at its default and every null image.
 * mergeFrom decodes fields in any order, letting later scalars overwrite earlier ones and
 * appending images to those already held. Reusing an instance for a second parse therefore needs
 * clear first, or the old images stay at the front of the array.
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
 * Message with recruitId (1), gameId (2), guildId (3), displayGuildId (4), targetCount (5),
 * finishedCount (6), supportCount (7), creatorUid (8), creatorAccount (9), guildName (10),
 * guildGameServer (11), recruitContent (12), platformType (13), needVerify (14) and images (15).
 */
public final class Item extends MessageNano {

    /**
     * Shared zero-length array, created at most once. The second null check under the lock keeps a
     * racing thread from replacing it.
     */
    private static volatile Item[] _emptyArray;
    public int recruitId;
    public int gameId;
    public int guildId;
    public int displayGuildId;
    public int targetCount;
    public int finishedCount;
    public int supportCount;
    public int creatorUid;
    public String creatorAccount;
    public String guildName;
    public String guildGameServer;
    public String recruitContent;
    public int platformType;
    public boolean needVerify;
    public RecruitImage[] images;

    public static Item[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Item[0];
                }
            }
        }
        return _emptyArray;
    }

    public Item() {
        this.clear();
    }

    /**
     * Resetting images to the shared empty array rather than null lets writeTo and mergeFrom take
     * their zero-length paths. A cachedSize of -1 forces the next size request to recompute.
     */
    public Item clear() {
        this.recruitId = 0;
        this.gameId = 0;
        this.guildId = 0;
        this.displayGuildId = 0;
        this.targetCount = 0;
        this.finishedCount = 0;
        this.supportCount = 0;
        this.creatorUid = 0;
        this.creatorAccount = "";
        this.guildName = "";
        this.guildGameServer = "";
        this.recruitContent = "";
        this.platformType = 0;
        this.needVerify = false;
        this.images = RecruitImage.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Scalars equal to 0, false or the empty string are left out. A reader therefore cannot
        // tell an explicit zero count, such as finishedCount 0, from an absent one.
        if (this.recruitId != 0) {
            output.writeUInt32(1, this.recruitId);
        }
        if (this.gameId != 0) {
            output.writeUInt32(2, this.gameId);
        }
        if (this.guildId != 0) {
            output.writeUInt32(3, this.guildId);
        }
        if (this.displayGuildId != 0) {
            output.writeUInt32(4, this.displayGuildId);
        }
        if (this.targetCount != 0) {
            output.writeUInt32(5, this.targetCount);
        }
        if (this.finishedCount != 0) {
            output.writeUInt32(6, this.finishedCount);
        }
        if (this.supportCount != 0) {
            output.writeUInt32(7, this.supportCount);
        }
        // Ids and counts are uint32 on the wire but Java ints here, so a value of 2^31 or more
        // reads back negative with its bits unchanged.
        if (this.creatorUid != 0) {
            output.writeUInt32(8, this.creatorUid);
        }
        if (!this.creatorAccount.equals("")) {
            output.writeString(9, this.creatorAccount);
        }
        if (!this.guildName.equals("")) {
            output.writeString(10, this.guildName);
        }
        if (!this.guildGameServer.equals("")) {
            output.writeString(11, this.guildGameServer);
        }
        if (!this.recruitContent.equals("")) {
            output.writeString(12, this.recruitContent);
        }
        if (this.platformType != 0) {
            output.writeUInt32(13, this.platformType);
        }
        if (this.needVerify) {
            output.writeBool(14, this.needVerify);
        }
        // Each non-null image is written as its own field-15 entry, prefixed with that image's
        // serialised size.
        if (this.images != null && this.images.length > 0) {
            for (int i = 0; i < this.images.length; i++) {
                RecruitImage element = this.images[i];
                if (element != null) {
                    output.writeMessage(15, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // These conditions must mirror writeTo exactly, because a parent uses this size as the
        // length prefix when this message is nested.
        int size = super.computeSerializedSize();
        if (this.recruitId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.recruitId);
        }
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.gameId);
        }
        if (this.guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.guildId);
        }
        if (this.displayGuildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.displayGuildId);
        }
        if (this.targetCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.targetCount);
        }
        if (this.finishedCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.finishedCount);
        }
        if (this.supportCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.supportCount);
        }
        if (this.creatorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.creatorUid);
        }
        if (!this.creatorAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.creatorAccount);
        }
        if (!this.guildName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.guildName);
        }
        if (!this.guildGameServer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.guildGameServer);
        }
        if (!this.recruitContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.recruitContent);
        }
        if (this.platformType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.platformType);
        }
        if (this.needVerify) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, this.needVerify);
        }
        if (this.images != null && this.images.length > 0) {
            for (int i = 0; i < this.images.length; i++) {
                RecruitImage element = this.images[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                }
            }
        }
        return size;
    }

    @Override
    public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags follow field << 3 | wire type. So 8 is field 1 as a varint, 74 is field 9
                // length-delimited (9 << 3 | 2), 104 is field 13 as a varint, and 112 is field 14
                // as a varint.
                case 8:
                    this.recruitId = input.readUInt32();
                    break;
                case 16:
                    this.gameId = input.readUInt32();
                    break;
                case 24:
                    this.guildId = input.readUInt32();
                    break;
                case 32:
                    this.displayGuildId = input.readUInt32();
                    break;
                case 40:
                    this.targetCount = input.readUInt32();
                    break;
                case 48:
                    this.finishedCount = input.readUInt32();
                    break;
                case 56:
                    this.supportCount = input.readUInt32();
                    break;
                case 64:
                    this.creatorUid = input.readUInt32();
                    break;
                case 74:
                    this.creatorAccount = input.readString();
                    break;
                case 82:
                    this.guildName = input.readString();
                    break;
                case 90:
                    this.guildGameServer = input.readString();
                    break;
                case 98:
                    this.recruitContent = input.readString();
                    break;
                case 104:
                    this.platformType = input.readUInt32();
                    break;
                case 112:
                    this.needVerify = input.readBool();
                    break;
                case 122: {
                    // Tag 122 is field 15 length-delimited (15 << 3 | 2). The runtime counts the
                    // consecutive field-15 entries ahead. For example, 2 entries arriving when 1
                    // image is already held give an array of 3. Index 1 is read and then readTag
                    // swallows the next 122, and index 2 is read last, leaving the following tag
                    // to the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    int i = this.images == null ? 0 : this.images.length;
                    RecruitImage[] newArray = new RecruitImage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.images, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RecruitImage();
                        // readMessage reads the image's length prefix and fills the new image only
                        // up to that many bytes.
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RecruitImage();
                    input.readMessage(newArray[i]);
                    this.images = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept. A false result, as for an end-group
                    // tag, stops parsing and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance, so no images from an earlier parse can leak
     * in.
     */
    public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Item(), data);
    }
}
