package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PagingInfo extends MessageNano {
    private static volatile PagingInfo[] _emptyArray;

    public static PagingInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PagingInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;
    /**
     * offset and limit are unsigned 32-bit values on the wire, so values above Integer.MAX_VALUE
     * come back negative in Java.
     */
    public int offset;
    public int limit;

    public PagingInfo() {
        clear();
    }

    public PagingInfo clear() {
        header = null;
        offset = 0;
        limit = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // An offset of 0 still costs two bytes (tag 16 and varint 0). A zero limit costs nothing,
        // and a reader then sees 0 from clear either way.
        output.writeUInt32(2, this.offset);
        if (this.limit != 0) {
            output.writeUInt32(3, this.limit);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // This must track writeTo exactly. For example, with no header, offset 300 and limit 0,
        // the total is 1 tag byte plus 2 varint bytes, or 3.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.offset);
        if (this.limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
        }
        return size;
    }

    @Override
    public PagingInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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
                // Tag 10 is field 1, length-delimited. Tags 16 and 24 are fields 2 and 3 as
                // varints. A second header entry merges into the first.
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 16: {
                    this.offset = input.readUInt32();
                    break;
                }
                case 24: {
                    this.limit = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a freshly cleared instance. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static PagingInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PagingInfo(), data);
    }

    public static PagingInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PagingInfo().mergeFrom(input);
    }
}
