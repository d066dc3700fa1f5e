/*
 * Describes a game by uint32 id, name and icon URL as a protobuf nano message. writeTo and
 * computeSerializedSize visit the same three fields in field order and skip 0 and "", so their
 * byte counts agree. mergeFrom reverses the encoding and leaves defaults for absent fields.
 * emptyArray hands out one shared zero-length array, made on first use.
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
 * Message with gameId (1), gameName (2) and gameIconUrl (3).
 */
public final class Entry extends MessageNano {

    /**
     * volatile lets the unlocked first null check see a fully built array once another thread has
     * set it.
     */
    private static volatile Entry[] _emptyArray;
    public int gameId;
    public String gameName;
    public String gameIconUrl;

    public static Entry[] emptyArray() {
        if (_emptyArray == null) {
            // Double-checked locking: the second test inside the lock stops two threads that both
            // saw null from each making an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Entry[0];
                }
            }
        }
        return _emptyArray;
    }

    public Entry() {
        this.clear();
    }

    public Entry clear() {
        this.gameId = 0;
        this.gameName = "";
        this.gameIconUrl = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.gameId != 0) {
            // gameId goes out as a varint; a value such as 300 takes two bytes after the one-byte
            // tag.
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gameIconUrl.equals("")) {
            output.writeString(3, this.gameIconUrl);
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
        if (!this.gameIconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gameIconUrl);
        }
        return size;
    }

    @Override
    public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3, length-delimited. A
                // repeated tag overwrites the earlier value, so the last one wins.
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gameIconUrl = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; parsing stops early only at an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Entry(), data);
    }
}
