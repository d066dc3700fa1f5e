/*
 * Holds two optional nested messages, header and body, and converts them to and from protocol
 * buffer wire format through the nano runtime. clear resets both to null and marks the cached size
 * unknown. writeTo and computeSerializedSize walk the same fields in the same order, so the
 * reported size matches the bytes written. mergeFrom reads tags until the input ends and merges
 * into whatever is already set. A field is present only when its reference is non-null, so a
 * cleared record encodes to zero bytes.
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

public final class CombinedRecord extends MessageNano {

    /**
     * Shared zero-length array, created once under the library's lock; the volatile read lets
     * later callers skip locking.
     */
    private static volatile CombinedRecord[] cache;
    public StatusReport header;
    public ProfileRecord body;

    public static CombinedRecord[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new CombinedRecord[0];
                }
            }
        }
        return cache;
    }

    public CombinedRecord() {
        clear();
    }

    public CombinedRecord clear() {
        header = null;
        body = null;
        // -1 tells the base class that the size must be recomputed before it is next used.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (body != null) {
            output.writeMessage(2, body);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, body);
        }
        return size;
    }

    @Override
    public CombinedRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). An
                // existing header is reused, so a repeated field 1 merges into it instead of
                // replacing it.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    if (body == null) {
                        body = new ProfileRecord();
                    }
                    input.readMessage(body);
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false return means an end-group tag was
                    // reached, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CombinedRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CombinedRecord(), data);
    }

    public static CombinedRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CombinedRecord().mergeFrom(input);
    }
}
