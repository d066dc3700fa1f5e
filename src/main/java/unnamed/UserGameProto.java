/*
 * Serializes and parses a game entry with three unsigned ints, two strings and a flag. Each field
 * is written only when it differs from its default of zero, empty string or false.
 * computeSerializedSize checks the same conditions, so the cached size matches the output.
 * mergeFrom overwrites each scalar field as it is read, so a field that appears twice keeps its
 * last value.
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
 * Message with gameId (1), gameName (2), gameType (3), subscribeType (4), inCommon (5) and icon
 * (6).
 */
public final class UserGameProto extends MessageNano {

    /**
     * Volatile so that the double-checked locking in emptyArray publishes one shared zero-length
     * array, which UserGamesResp uses as its initial list.
     */
    private static volatile UserGameProto[] _emptyArray;
    public int gameId;
    public String gameName;
    public int gameType;
    public int subscribeType;
    public boolean inCommon;
    public String icon;

    public static UserGameProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserGameProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserGameProto() {
        this.clear();
    }

    public UserGameProto clear() {
        this.gameId = 0;
        // Strings start empty, not null. writeTo and computeSerializedSize call equals on gameName
        // and icon, so neither may be set to null.
        this.gameName = "";
        this.gameType = 0;
        this.subscribeType = 0;
        this.inCommon = false;
        this.icon = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.gameId != 0) {
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (this.gameType != 0) {
            output.writeUInt32(3, this.gameType);
        }
        if (this.subscribeType != 0) {
            output.writeUInt32(4, this.subscribeType);
        }
        // False is the default and is left out, so field 5 goes on the wire only when the flag is
        // true.
        if (this.inCommon) {
            output.writeBool(5, this.inCommon);
        }
        if (!this.icon.equals("")) {
            output.writeString(6, this.icon);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        if (this.gameType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.gameType);
        }
        if (this.subscribeType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.subscribeType);
        }
        if (this.inCommon) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.inCommon);
        }
        if (!this.icon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
        }
        return size;
    }

    @Override
    public UserGameProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type. For
            // example, 8 is field 1 as a varint (1 << 3 | 0), 18 is field 2 length-delimited (2 <<
            // 3 | 2), and so on up to 50 for the icon string.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 24:
                    this.gameType = input.readUInt32();
                    break;
                case 32:
                    this.subscribeType = input.readUInt32();
                    break;
                case 40:
                    this.inCommon = input.readBool();
                    break;
                case 50:
                    this.icon = input.readString();
                    break;
                default:
                    // Fields with other tags are skipped, and a false result ends the message at
                    // an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Starts from a fresh message holding its defaults and fills it from the whole byte array.
     */
    public static UserGameProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserGameProto(), data);
    }
}
