/*
 * Nano protocol buffer message with an optional status report in field 1, an unsigned flags value
 * in field 2 and a title string in field 3. writeTo and computeSerializedSize must treat the
 * fields identically, because the computed size is cached and frames what writeTo emits. mergeFrom
 * reads the fields back tag by tag, and the two parseFrom methods wrap it for byte arrays or input
 * streams.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AlbumRespPB extends MessageNano {

    private static volatile AlbumRespPB[] _emptyArray;
    /**
     * Double-checked locking on the library's shared lock, with a volatile field, so every thread
     * sees the one zero-length array once it is built.
     */
    public static AlbumRespPB[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AlbumRespPB[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport detail;

    public int flags;

    public String title;

    public AlbumRespPB() {
        clear();
    }

    /**
     * Sets cachedSize to -1 so the next size query recomputes instead of reusing a stale value,
     * and returns this so calls can be chained.
     */
    public AlbumRespPB clear() {
        detail = null;
        flags = 0;
        title = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.detail != null) {
            output.writeMessage(1, this.detail);
        }
        // Unlike detail, flags and title are written even when they are 0 or empty, so every
        // encoded message carries fields 2 and 3.
        output.writeUInt32(2, this.flags);
        output.writeString(3, this.title);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.detail);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.flags);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        return size;
    }

    @Override
    public AlbumRespPB mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        // A tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 16
        // is field 2 varint and 26 is field 3 length-delimited. Tag 0 means the input has ended.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing detail is reused, so a second field 1 in the input merges into
                    // it instead of replacing it.
                    if (this.detail == null) {
                        this.detail = new StatusReport();
                    }
                    input.readMessage(this.detail);
                    break;
                }
                case 16: {
                    this.flags = input.readUInt32();
                    break;
                }
                case 26: {
                    this.title = input.readString();
                    break;
                }
            }
        }
    }

    public static AlbumRespPB parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AlbumRespPB(), data);
    }

    public static AlbumRespPB parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new AlbumRespPB().mergeFrom(input);
    }

}
