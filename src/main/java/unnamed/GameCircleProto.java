/*
 * Protobuf nano message for a game circle. Fields are public members; clear gives the defaults
 * that writeTo skips. writeTo and computeSerializedSize emit fields 1 to 14 in order, and
 * mergeFrom fills them back by tag. Three members are single sub-messages, and two are repeated
 * ExtraDetail arrays whose entries are each written as their own field 9 or 10 record.
 * computeSerializedSize must apply the same conditions as writeTo, because the library caches its
 * total and uses it for length prefixes when this message is nested.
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
 * Message with circleId (1), name (2), userNumber (3), gameId (4), iconUrl (5), rank (6),
 * guildMemberNum (7), game (8), managers (9), viceManagers (10), backgroundUrl (11), isFollow (12),
 * officialAccount (13) and circleType (14).
 */
public final class GameCircleProto extends MessageNano {

    /**
     * Shared zero-length array, built once and lazily under the library's lock. Being volatile
     * lets the unlocked check see a finished array.
     */
    private static volatile GameCircleProto[] _emptyArray;
    public int circleId;
    public String name;
    public int userNumber;
    public int gameId;
    public String iconUrl;
    public int rank;
    public int guildMemberNum;
    public NewGamePb game;
    public ExtraDetail[] managers;
    public ExtraDetail[] viceManagers;
    public String backgroundUrl;
    /**
     * false is the default and is not written; only true goes on the wire, as one varint byte
     * after the tag.
     */
    public boolean isFollow;
    public ErrorProto officialAccount;
    public int circleType;

    public static GameCircleProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleProto() {
        this.clear();
    }

    public GameCircleProto clear() {
        this.circleId = 0;
        this.name = "";
        this.userNumber = 0;
        this.gameId = 0;
        this.iconUrl = "";
        this.rank = 0;
        this.guildMemberNum = 0;
        this.game = null;
        // Repeated fields start as the shared empty ExtraDetail array and not null, so readers can
        // take length directly. writeTo and computeSerializedSize still check for null.
        this.managers = ExtraDetail.emptyArray();
        this.viceManagers = ExtraDetail.emptyArray();
        this.backgroundUrl = "";
        this.isFollow = false;
        this.officialAccount = null;
        this.circleType = 0;
        // -1 marks the cached size as stale, forcing a recount on the next size query.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.circleId != 0) {
            output.writeUInt32(1, this.circleId);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.userNumber != 0) {
            output.writeUInt32(3, this.userNumber);
        }
        if (this.gameId != 0) {
            output.writeUInt32(4, this.gameId);
        }
        if (!this.iconUrl.equals("")) {
            output.writeString(5, this.iconUrl);
        }
        if (this.rank != 0) {
            output.writeUInt32(6, this.rank);
        }
        if (this.guildMemberNum != 0) {
            output.writeUInt32(7, this.guildMemberNum);
        }
        if (this.game != null) {
            output.writeMessage(8, this.game);
        }
        // Each non-null entry becomes its own field 9 record, in array order. Null entries are
        // skipped, so their positions are lost on a round trip, and an array holding only nulls
        // writes nothing.
        if (this.managers != null && this.managers.length > 0) {
            for (int i = 0; i < this.managers.length; i++) {
                ExtraDetail element = this.managers[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        if (this.viceManagers != null && this.viceManagers.length > 0) {
            for (int i = 0; i < this.viceManagers.length; i++) {
                ExtraDetail element = this.viceManagers[i];
                if (element != null) {
                    output.writeMessage(10, element);
                }
            }
        }
        if (!this.backgroundUrl.equals("")) {
            output.writeString(11, this.backgroundUrl);
        }
        // Written only when true, matching the condition in computeSerializedSize.
        if (this.isFollow) {
            output.writeBool(12, this.isFollow);
        }
        if (this.officialAccount != null) {
            output.writeMessage(13, this.officialAccount);
        }
        if (this.circleType != 0) {
            output.writeUInt32(14, this.circleType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.circleId);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.userNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.userNumber);
        }
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.gameId);
        }
        if (!this.iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
        }
        if (this.rank != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.rank);
        }
        if (this.guildMemberNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.guildMemberNum);
        }
        if (this.game != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.game);
        }
        // Counts exactly the entries that writeTo writes, skipping the same null entries. Counting
        // a null here would make the cached size larger than the bytes actually written.
        if (this.managers != null && this.managers.length > 0) {
            for (int i = 0; i < this.managers.length; i++) {
                ExtraDetail element = this.managers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        if (this.viceManagers != null && this.viceManagers.length > 0) {
            for (int i = 0; i < this.viceManagers.length; i++) {
                ExtraDetail element = this.viceManagers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                }
            }
        }
        if (!this.backgroundUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.backgroundUrl);
        }
        if (this.isFollow) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, this.isFollow);
        }
        if (this.officialAccount != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.officialAccount);
        }
        if (this.circleType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, this.circleType);
        }
        return size;
    }

    @Override
    public GameCircleProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine the field number and the wire type: 8 is field 1 varint (1<<3|0), 18 is
            // field 2 length-delimited (2<<3|2), and 112 is field 14 varint. A tag of 0 means end
            // of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.circleId = input.readUInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 24:
                    this.userNumber = input.readUInt32();
                    break;
                case 32:
                    this.gameId = input.readUInt32();
                    break;
                case 42:
                    this.iconUrl = input.readString();
                    break;
                case 48:
                    this.rank = input.readUInt32();
                    break;
                case 56:
                    this.guildMemberNum = input.readUInt32();
                    break;
                case 66:
                    // An existing game object is reused, so a repeated field 8 merges into it
                    // rather than replacing it; officialAccount behaves the same way.
                    if (this.game == null) {
                        this.game = new NewGamePb();
                    }
                    input.readMessage(this.game);
                    break;
                case 74: {
                    // getRepeatedFieldArrayLength counts how many tag-74 records follow back to
                    // back, starting with the one just read, and then rewinds the stream. This
                    // lets the array grow once per run instead of once per entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    // Entries already held are kept and new ones are appended. With 2 managers and
                    // a run of 3 records, newArray gets 5 slots: slots 0 and 1 are copied, and
                    // slots 2 to 4 are read.
                    int i = this.managers == null ? 0 : this.managers.length;
                    ExtraDetail[] newArray = new ExtraDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.managers, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next tag
                    // 74 of the run. The last entry is read after the loop, so the tag following
                    // the run is left for the outer readTag. In the example, slots 2 and 3 are
                    // read in the loop and slot 4 after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ExtraDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ExtraDetail();
                    input.readMessage(newArray[i]);
                    this.managers = newArray;
                    break;
                }
                case 82: {
                    // Same append scheme as managers, for tag 82 (field 10, length-delimited).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.viceManagers == null ? 0 : this.viceManagers.length;
                    ExtraDetail[] newArray = new ExtraDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.viceManagers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ExtraDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ExtraDetail();
                    input.readMessage(newArray[i]);
                    this.viceManagers = newArray;
                    break;
                }
                case 90:
                    this.backgroundUrl = input.readString();
                    break;
                case 96:
                    // Any nonzero varint reads as true.
                    this.isFollow = input.readBool();
                    break;
                case 106:
                    if (this.officialAccount == null) {
                        this.officialAccount = new ErrorProto();
                    }
                    input.readMessage(this.officialAccount);
                    break;
                case 112:
                    this.circleType = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped and dropped. Parsing stops early only when
                    // parseUnknownField meets an end-group tag; otherwise control leaves the
                    // switch and the loop reads the next tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GameCircleProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new GameCircleProto(), data);
    }
}
