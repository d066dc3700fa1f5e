/*
 * Extends the game description with a uint32 recruitCount, a summary and a jump URL, six fields in
 * all, as a protobuf nano message. Fields equal to 0 or "" are left off the wire both when sizing
 * and when writing. mergeFrom fills only the fields it meets, so a round trip turns absent fields
 * back into their defaults. The static emptyArray gives one shared zero-length array, created on
 * first use under the library's lazy-init lock.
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
 * Message with gameId (1), gameName (2), gameIconUrl (3), recruitCount (4), summary (5) and jumpUrl
 * (6).
 */
public final class Entry2 extends MessageNano {

    /**
     * volatile makes the lock-free first check in emptyArray see a fully published array.
     */
    private static volatile Entry2[] _emptyArray;
    public int gameId;
    public String gameName;
    public String gameIconUrl;
    public int recruitCount;
    public String summary;
    public String jumpUrl;

    public static Entry2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Entry2[0];
                }
            }
        }
        return _emptyArray;
    }

    public Entry2() {
        this.clear();
    }

    public Entry2 clear() {
        this.gameId = 0;
        this.gameName = "";
        this.gameIconUrl = "";
        this.recruitCount = 0;
        this.summary = "";
        this.jumpUrl = "";
        // -1 tells MessageNano the size must be recomputed, since the fields just changed.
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
        if (!this.gameIconUrl.equals("")) {
            output.writeString(3, this.gameIconUrl);
        }
        // A recruitCount of 0 is not sent, so a reader cannot tell zero recruits from a missing
        // count.
        if (this.recruitCount != 0) {
            output.writeUInt32(4, this.recruitCount);
        }
        if (!this.summary.equals("")) {
            output.writeString(5, this.summary);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(6, this.jumpUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the superclass size and adds field by field under the same conditions as
        // writeTo; changing one without the other would make the cached size disagree with the
        // written bytes.
        int size = super.computeSerializedSize();
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        if (!this.gameIconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gameIconUrl);
        }
        if (this.recruitCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.recruitCount);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.summary);
        }
        if (!this.jumpUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.jumpUrl);
        }
        return size;
    }

    @Override
    public Entry2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are (field << 3) | wire type: 8 and 32 are fields 1 and 4 as varints, and 18,
            // 26, 42 and 50 are fields 2, 3, 5 and 6 as length-delimited strings.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gameIconUrl = input.readString();
                    break;
                case 32:
                    // readUInt32 yields a Java int, so counts above 2147483647 show up as negative
                    // numbers.
                    this.recruitCount = input.readUInt32();
                    break;
                case 42:
                    this.summary = input.readString();
                    break;
                case 50:
                    this.jumpUrl = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag stops parsing with what has
                    // been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static Entry2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Entry2(), data);
    }
}
