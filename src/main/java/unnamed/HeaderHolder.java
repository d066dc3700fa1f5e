/*
 * Wraps a single optional StatusReport as field 1 of a protobuf nano message. writeTo emits it as
 * a length-prefixed nested message when present, computeSerializedSize reports the same byte
 * count, and mergeFrom rebuilds it from input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class HeaderHolder extends MessageNano {

    /**
     * Zero-length arrays cannot change, so one instance is shared; it is built once under
     * InternalNano.LAZY_INIT_LOCK.
     */
    private static volatile HeaderHolder[] cachedEmpty;

    public static HeaderHolder[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new HeaderHolder[0];
                }
            }
        }
        return cachedEmpty;
    }

    public StatusReport header;

    public HeaderHolder() {
        clear();
    }

    public HeaderHolder clear() {
        header = null;
        // Invalidates the cached size so it is recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // With no header, this message adds nothing of its own to the output.
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        return size;
    }

    @Override
    public HeaderHolder mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input, or the current nested limit, has ended.
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type. readMessage limits the
                // nested parse to the given length, and a second occurrence merges into the same
                // StatusReport.
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static HeaderHolder parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeaderHolder(), data);
    }

    public static HeaderHolder parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new HeaderHolder().mergeFrom(input);
    }
}
