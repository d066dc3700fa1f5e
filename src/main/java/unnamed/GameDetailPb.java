/*
 * Holds one game's detail record as a nano protobuf message and converts it to and from wire
 * bytes. clear() sets every field to its default, and writeTo and computeSerializedSize walk the
 * fields in the same order under the same skip-the-default tests. mergeFrom reads tags until the
 * input ends. The size pass and the write pass must agree field for field, because the library
 * sizes its buffer from the first and then fills it with the second. Callers build an instance
 * with the constructor or parseFrom and then read or set the public fields directly.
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
 * Message with gameId (1), gameName (2), gamePackage (3), gameIconUrl (4), gameDesc (5),
 * gameAreaUrl (6), gameStatus (7), isFollowed (8), isPackageReady (9), downloadedNum (10),
 * followedNum (11), circleId (12), gameSize (13), isTop (14), type (15) and webGameUrl (16).
 */
public final class GameDetailPb extends MessageNano {

    /**
     * Zero-length array shared by every caller; volatile lets emptyArray() read it without the
     * lock once it is set.
     */
    private static volatile GameDetailPb[] _emptyArray;
    public int gameId;
    public String gameName;
    public String gamePackage;
    public String gameIconUrl;
    public String gameDesc;
    public String gameAreaUrl;
    public String gameStatus;
    public boolean isFollowed;
    public boolean isPackageReady;
    public int downloadedNum;
    public int followedNum;
    public int circleId;
    public String gameSize;
    public boolean isTop;
    public int type;
    public String webGameUrl;

    /**
     * Double-checked lazy creation: the outer test avoids the lock on later calls, and the inner
     * one stops two threads that both saw null from each making an array.
     */
    public static GameDetailPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameDetailPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameDetailPb() {
        // The constructor and clear() leave the same state, so a fresh message and a cleared one
        // both write no fields.
        this.clear();
    }

    public GameDetailPb clear() {
        this.gameId = 0;
        // Strings reset to the empty string rather than null; a string field set to null later
        // makes the equals calls in writeTo and computeSerializedSize throw NullPointerException.
        this.gameName = "";
        this.gamePackage = "";
        this.gameIconUrl = "";
        this.gameDesc = "";
        this.gameAreaUrl = "";
        this.gameStatus = "";
        this.isFollowed = false;
        this.isPackageReady = false;
        this.downloadedNum = 0;
        this.followedNum = 0;
        this.circleId = 0;
        this.gameSize = "";
        this.isTop = false;
        this.type = 0;
        this.webGameUrl = "";
        // -1 marks the cached size stale, so the next size request recomputes it instead of
        // reusing a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A field at its default is left off the wire, and a reader starting from clear() gets the
        // same default back, so gameId 0 and a missing gameId cannot be told apart.
        if (this.gameId != 0) {
            // A negative id is written as a five-byte varint, and readUInt32 returns the same int
            // bits.
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gamePackage.equals("")) {
            output.writeString(3, this.gamePackage);
        }
        if (!this.gameIconUrl.equals("")) {
            output.writeString(4, this.gameIconUrl);
        }
        if (!this.gameDesc.equals("")) {
            output.writeString(5, this.gameDesc);
        }
        if (!this.gameAreaUrl.equals("")) {
            output.writeString(6, this.gameAreaUrl);
        }
        if (!this.gameStatus.equals("")) {
            output.writeString(7, this.gameStatus);
        }
        if (this.isFollowed) {
            output.writeBool(8, this.isFollowed);
        }
        if (this.isPackageReady) {
            output.writeBool(9, this.isPackageReady);
        }
        if (this.downloadedNum != 0) {
            output.writeUInt32(10, this.downloadedNum);
        }
        if (this.followedNum != 0) {
            output.writeUInt32(11, this.followedNum);
        }
        if (this.circleId != 0) {
            output.writeUInt32(12, this.circleId);
        }
        if (!this.gameSize.equals("")) {
            output.writeString(13, this.gameSize);
        }
        if (this.isTop) {
            output.writeBool(14, this.isTop);
        }
        if (this.type != 0) {
            output.writeUInt32(15, this.type);
        }
        if (!this.webGameUrl.equals("")) {
            output.writeString(16, this.webGameUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's figure and adds a tag-plus-value size for each field
        // writeTo would emit; every test here mirrors the one in writeTo, so a condition changed
        // in one place needs the same change in the other.
        int size = super.computeSerializedSize();
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        if (!this.gamePackage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gamePackage);
        }
        if (!this.gameIconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.gameIconUrl);
        }
        if (!this.gameDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.gameDesc);
        }
        if (!this.gameAreaUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.gameAreaUrl);
        }
        if (!this.gameStatus.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.gameStatus);
        }
        if (this.isFollowed) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.isFollowed);
        }
        if (this.isPackageReady) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.isPackageReady);
        }
        if (this.downloadedNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.downloadedNum);
        }
        if (this.followedNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.followedNum);
        }
        if (this.circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.circleId);
        }
        if (!this.gameSize.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.gameSize);
        }
        if (this.isTop) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, this.isTop);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, this.type);
        }
        if (!this.webGameUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.webGameUrl);
        }
        return size;
    }

    @Override
    public GameDetailPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into the current values rather than resetting them: a field missing from the
        // input keeps what it held, and a field that appears twice ends with the later value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                // varint, and 18 is field 2 length-delimited (2*8+2).
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gamePackage = input.readString();
                    break;
                case 34:
                    this.gameIconUrl = input.readString();
                    break;
                case 42:
                    this.gameDesc = input.readString();
                    break;
                case 50:
                    this.gameAreaUrl = input.readString();
                    break;
                case 58:
                    this.gameStatus = input.readString();
                    break;
                case 64:
                    this.isFollowed = input.readBool();
                    break;
                case 72:
                    this.isPackageReady = input.readBool();
                    break;
                case 80:
                    this.downloadedNum = input.readUInt32();
                    break;
                case 88:
                    this.followedNum = input.readUInt32();
                    break;
                case 96:
                    this.circleId = input.readUInt32();
                    break;
                case 106:
                    this.gameSize = input.readString();
                    break;
                case 112:
                    this.isTop = input.readBool();
                    break;
                case 120:
                    this.type = input.readUInt32();
                    break;
                // Field 16 length-delimited gives 16*8+2 = 130, which needs two varint bytes;
                // readTag returns the whole value, so the case matches it directly.
                case 130:
                    this.webGameUrl = input.readString();
                    break;
                // A known field sent with another wire type, such as field 2 as a varint (tag 16),
                // lands here and is skipped, leaving gameName unchanged.
                default:
                    // parseUnknownField skips the field's bytes and returns false only on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; truncated or malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static GameDetailPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameDetailPb(), data);
    }
}
