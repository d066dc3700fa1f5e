/*
 * Carries one game's catalogue record as a nano protobuf message; GameConverter.toGame wraps a
 * parsed instance in a Game. The fields are public and read directly. clear() restores every
 * default, writeTo and computeSerializedSize go through the fields in the same order with the same
 * omit-the-default tests, and mergeFrom reads tags until the input ends. The library sizes its
 * output buffer from computeSerializedSize before calling writeTo, so the two must stay in step
 * field for field.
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
 * Message with gameId (1), gameName (2), gamePackage (3), gameIcon (4), gameUrl (5), gameDesc (6),
 * useCustomUrl (7), gameVer (8), gameSource (9), gameSize (10), isDeleted (11), enterGuildCount
 * (12), downloadTimes (13), gameStatus (14), gameSummary (15) and gameAreaUrl (16).
 */
public final class GameInfoProto extends MessageNano {

    /**
     * Shared zero-length array for callers that need an empty GameInfoProto[]; volatile makes the
     * unlocked first read in emptyArray() see a fully built array.
     */
    private static volatile GameInfoProto[] _emptyArray;
    public int gameId;
    public String gameName;
    public String gamePackage;
    public String gameIcon;
    public String gameUrl;
    public String gameDesc;
    public boolean useCustomUrl;
    public String gameVer;
    public String gameSource;
    public String gameSize;
    public boolean isDeleted;
    public int enterGuildCount;
    public int downloadTimes;
    public int gameStatus;
    public String gameSummary;
    public String gameAreaUrl;

    public static GameInfoProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new GameInfoProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameInfoProto() {
        // Routing through clear() gives a new message the same state as a cleared one, so neither
        // writes any field.
        this.clear();
    }

    public GameInfoProto clear() {
        this.gameId = 0;
        // The default is the empty string, not null; a null string field makes the equals calls in
        // writeTo and computeSerializedSize throw NullPointerException.
        this.gameName = "";
        this.gamePackage = "";
        this.gameIcon = "";
        this.gameUrl = "";
        this.gameDesc = "";
        this.useCustomUrl = false;
        this.gameVer = "";
        this.gameSource = "";
        this.gameSize = "";
        this.isDeleted = false;
        this.enterGuildCount = 0;
        this.downloadTimes = 0;
        this.gameStatus = 0;
        this.gameSummary = "";
        this.gameAreaUrl = "";
        // -1 marks any cached size stale, so the next serialization recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Defaults are left off the wire and a reader starting from clear() restores them, so an
        // id of 0, an empty name or a false flag reads back the same as if it had been sent.
        if (this.gameId != 0) {
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gamePackage.equals("")) {
            output.writeString(3, this.gamePackage);
        }
        if (!this.gameIcon.equals("")) {
            output.writeString(4, this.gameIcon);
        }
        if (!this.gameUrl.equals("")) {
            output.writeString(5, this.gameUrl);
        }
        if (!this.gameDesc.equals("")) {
            output.writeString(6, this.gameDesc);
        }
        // Booleans are written only when true, as a one-byte varint after the tag.
        if (this.useCustomUrl) {
            output.writeBool(7, this.useCustomUrl);
        }
        if (!this.gameVer.equals("")) {
            output.writeString(8, this.gameVer);
        }
        if (!this.gameSource.equals("")) {
            output.writeString(9, this.gameSource);
        }
        if (!this.gameSize.equals("")) {
            output.writeString(10, this.gameSize);
        }
        if (this.isDeleted) {
            output.writeBool(11, this.isDeleted);
        }
        if (this.enterGuildCount != 0) {
            output.writeUInt32(12, this.enterGuildCount);
        }
        if (this.downloadTimes != 0) {
            output.writeUInt32(13, this.downloadTimes);
        }
        // Here gameStatus is a uint32 field, while GameDetailPb carries a string field of that
        // name; values do not move between the two without conversion.
        if (this.gameStatus != 0) {
            output.writeUInt32(14, this.gameStatus);
        }
        if (!this.gameSummary.equals("")) {
            output.writeString(15, this.gameSummary);
        }
        if (!this.gameAreaUrl.equals("")) {
            output.writeString(16, this.gameAreaUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds a tag-plus-value size to the base class's figure for each field writeTo would emit;
        // any condition changed in writeTo needs the same change here, or the written length will
        // not match the size.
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
        if (!this.gameIcon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.gameIcon);
        }
        if (!this.gameUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.gameUrl);
        }
        if (!this.gameDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.gameDesc);
        }
        if (this.useCustomUrl) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.useCustomUrl);
        }
        if (!this.gameVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.gameVer);
        }
        if (!this.gameSource.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.gameSource);
        }
        if (!this.gameSize.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.gameSize);
        }
        if (this.isDeleted) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.isDeleted);
        }
        if (this.enterGuildCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.enterGuildCount);
        }
        if (this.downloadTimes != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.downloadTimes);
        }
        if (this.gameStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, this.gameStatus);
        }
        if (!this.gameSummary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.gameSummary);
        }
        if (!this.gameAreaUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.gameAreaUrl);
        }
        return size;
    }

    @Override
    public GameInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into the current values: fields absent from the input keep what they held, and a
        // field seen twice keeps the later value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has run out.
                case 0:
                    return this;
                // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                // varint, 56 is field 7 as a varint (7*8+0), and 66 is field 8 length-delimited
                // (8*8+2).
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
                    this.gameIcon = input.readString();
                    break;
                case 42:
                    this.gameUrl = input.readString();
                    break;
                case 50:
                    this.gameDesc = input.readString();
                    break;
                case 56:
                    this.useCustomUrl = input.readBool();
                    break;
                case 66:
                    this.gameVer = input.readString();
                    break;
                case 74:
                    this.gameSource = input.readString();
                    break;
                case 82:
                    this.gameSize = input.readString();
                    break;
                case 88:
                    this.isDeleted = input.readBool();
                    break;
                case 96:
                    this.enterGuildCount = input.readUInt32();
                    break;
                case 104:
                    this.downloadTimes = input.readUInt32();
                    break;
                case 112:
                    this.gameStatus = input.readUInt32();
                    break;
                case 122:
                    this.gameSummary = input.readString();
                    break;
                // Field 16 length-delimited is 16*8+2 = 130, a two-byte varint tag; readTag
                // returns the full value, so the case can match it.
                case 130:
                    this.gameAreaUrl = input.readString();
                    break;
                // Unknown fields, and known fields with the wrong wire type such as field 1 sent
                // as a string (tag 10), are skipped and leave the field unchanged;
                // parseUnknownField returns false only on an end-group tag, which ends the
                // message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed or truncated input throws
     * InvalidProtocolBufferNanoException rather than returning a partial message.
     */
    public static GameInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameInfoProto(), data);
    }
}
