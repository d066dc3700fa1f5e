/*
 * Defines a protobuf nano message that carries a single optional StatusReport as field 1. writeTo,
 * computeSerializedSize and mergeFrom all treat a null header as absent.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeaderResponse extends MessageNano {
    private static volatile HeaderResponse[] _emptyArray;
    public StatusReport header;

    /**
     * Lazily creates one zero-length array for all callers, using double-checked locking on the
     * library's shared lock with a volatile field.
     */
    public static HeaderResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeaderResponse[0];
                }
            }
        }

        return _emptyArray;
    }

    public HeaderResponse() {
        this.clear();
    }

    /**
     * Clearing sets cachedSize to -1 so a size computed before the reset is not reused.
     */
    public HeaderResponse clear() {
        this.header = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The header is skipped when null, so a cleared response writes no bytes of its own.
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must apply the same null test as writeTo. Otherwise the computed length and the bytes
        // actually written would differ.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        return size;
    }

    @Override
    public HeaderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // A header already present is kept, and the incoming bytes merge into it, so
                // calling mergeFrom twice combines both inputs.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                // Skips any field this message does not know. Parsing stops only when
                // parseUnknownField reports an end-group tag.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Wraps the array in a reader and parses all of it. Truncated or malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static HeaderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeaderResponse(), data);
    }

    public static HeaderResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new HeaderResponse()).mergeFrom(input);
    }
}
