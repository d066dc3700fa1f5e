/*
 * Describes one game entry in protobuf nano form: an id, five strings and a first-publish flag. A
 * lazily shared empty array serves as the default for lists of games. clear sets the strings to
 * the empty string rather than null, and writeTo and computeSerializedSize rely on that when they
 * call equals on each string. Both methods skip the same default values, so the cached size
 * matches the written bytes.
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
 * Message with gameId (1), gameName (2), gameAreaUrl (3), gameDesc (4), gameIconUrl (5),
 * gamePackage (6) and isFirstPub (7).
 */
public final class OperationGamePb extends MessageNano {

    /**
     * Created once on first use under the library's lock; volatile makes the assignment visible to
     * threads that skip the lock.
     */
    private static volatile OperationGamePb[] _emptyArray;
    public int gameId;
    public String gameName;
    public String gameAreaUrl;
    public String gameDesc;
    public String gameIconUrl;
    public String gamePackage;
    public boolean isFirstPub;

    public static OperationGamePb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OperationGamePb[0];
                }
            }
        }
        return _emptyArray;
    }

    public OperationGamePb() {
        this.clear();
    }

    public OperationGamePb clear() {
        this.gameId = 0;
        // Empty strings are the unset state. The strings must stay non-null, because writeTo and
        // computeSerializedSize call equals on them.
        this.gameName = "";
        this.gameAreaUrl = "";
        this.gameDesc = "";
        this.gameIconUrl = "";
        this.gamePackage = "";
        this.isFirstPub = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Defaults are not written: an id of 0, empty strings and false are left out and read back
        // as the same defaults.
        if (this.gameId != 0) {
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gameAreaUrl.equals("")) {
            output.writeString(3, this.gameAreaUrl);
        }
        if (!this.gameDesc.equals("")) {
            output.writeString(4, this.gameDesc);
        }
        if (!this.gameIconUrl.equals("")) {
            output.writeString(5, this.gameIconUrl);
        }
        if (!this.gamePackage.equals("")) {
            output.writeString(6, this.gamePackage);
        }
        // Only true is written, so a false isFirstPub costs no bytes.
        if (this.isFirstPub) {
            output.writeBool(7, this.isFirstPub);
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
        if (!this.gameAreaUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gameAreaUrl);
        }
        if (!this.gameDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.gameDesc);
        }
        if (!this.gameIconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.gameIconUrl);
        }
        if (!this.gamePackage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.gamePackage);
        }
        if (this.isFirstPub) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.isFirstPub);
        }
        return size;
    }

    @Override
    public OperationGamePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number times 8 plus the wire type. 8 and 56 are varints
                // for fields 1 and 7, and 18 to 50 in steps of 8 are the length-delimited strings
                // of fields 2 to 6.
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gameAreaUrl = input.readString();
                    break;
                case 34:
                    this.gameDesc = input.readString();
                    break;
                case 42:
                    this.gameIconUrl = input.readString();
                    break;
                case 50:
                    this.gamePackage = input.readString();
                    break;
                case 56:
                    this.isFirstPub = input.readBool();
                    break;
                // This is the last branch, so no break is needed; unknown fields are skipped, and
                // a false return from an end-group tag ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a new instance from a complete byte array.
     */
    public static OperationGamePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OperationGamePb(), data);
    }
}
