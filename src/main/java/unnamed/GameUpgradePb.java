/*
 * Serializes and parses an upgrade record made of two unsigned 32-bit numbers and two strings.
 * Each field is written only when it differs from its default of 0 or the empty string, and
 * computeSerializedSize counts the same bytes. mergeFrom reads fields back by tag, and a later
 * occurrence overwrites an earlier one. emptyArray hands out one shared zero-length array.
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
 * Message with gameId (1), versionCode (2), currentGamePkg (3) and newGamePkg (4).
 */
public final class GameUpgradePb extends MessageNano {

    private static volatile GameUpgradePb[] _emptyArray;
    public int gameId;
    public int versionCode;
    public String currentGamePkg;
    public String newGamePkg;

    /**
     * Double-checked lazy init: the volatile field lets the unlocked first check see a fully built
     * array, and the lock makes every caller get the same instance.
     */
    public static GameUpgradePb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameUpgradePb[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameUpgradePb() {
        this.clear();
    }

    public GameUpgradePb clear() {
        this.gameId = 0;
        this.versionCode = 0;
        // Strings default to the empty string, not null, so writeTo and computeSerializedSize can
        // call equals on them without a null check.
        this.currentGamePkg = "";
        this.newGamePkg = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.gameId != 0) {
            // writeUInt32 takes a Java int, so a negative value is written as a five-byte varint.
            output.writeUInt32(1, this.gameId);
        }
        if (this.versionCode != 0) {
            output.writeUInt32(2, this.versionCode);
        }
        if (!this.currentGamePkg.equals("")) {
            output.writeString(3, this.currentGamePkg);
        }
        if (!this.newGamePkg.equals("")) {
            output.writeString(4, this.newGamePkg);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each condition matches the one in writeTo; if they diverged, the cached size would
        // disagree with the bytes written.
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (this.versionCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.versionCode);
        }
        if (!this.currentGamePkg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.currentGamePkg);
        }
        if (!this.newGamePkg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.newGamePkg);
        }
        return size;
    }

    @Override
    public GameUpgradePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by 3 plus the wire type: 8 and 16 are
                // fields 1 and 2 as varints, and 26 and 34 are fields 3 and 4 as length-delimited
                // strings.
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 16:
                    this.versionCode = input.readUInt32();
                    break;
                case 26:
                    this.currentGamePkg = input.readString();
                    break;
                case 34:
                    this.newGamePkg = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and discarded; parseUnknownField returns false on
                    // an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GameUpgradePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameUpgradePb(), data);
    }
}
