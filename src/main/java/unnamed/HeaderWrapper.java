/*
 * Wraps one optional StatusReport as field 1 of a protobuf nano message and writes nothing for it
 * when it is null. writeTo and computeSerializedSize share that null check, so the precomputed
 * size matches the bytes written, and mergeFrom rebuilds the field from tag 10.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Message holding only an optional StatusReport at field 1.
 */
public final class HeaderWrapper extends MessageNano {
    private static volatile HeaderWrapper[] instances;

    public StatusReport header;

    /**
     * Returns one lazily created, shared zero-length array; the volatile field and the library
     * lock ensure it is built at most once.
     */
    public static HeaderWrapper[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new HeaderWrapper[0];
                }
            }
        }
        return instances;
    }

    public HeaderWrapper() {
        clear();
    }

    public HeaderWrapper clear() {
        header = null;
        // -1 marks the cached serialized size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // With a null header the message encodes to no field bytes.
        if (header != null) {
            output.writeMessage(1, header);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        return size;
    }

    @Override
    public HeaderWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2. A second occurrence merges into the existing
                // StatusReport instead of replacing it, following protobuf merge rules for nested
                // messages.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                default: {
                    // Unknown fields are skipped; only a false result, for an end-group tag, ends
                    // parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static HeaderWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeaderWrapper(), data);
    }

    public static HeaderWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeaderWrapper().mergeFrom(input);
    }
}
