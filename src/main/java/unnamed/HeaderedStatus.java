/*
 * Defines a nano protobuf message holding an optional nested StatusReport as field 1 and two
 * unsigned 32-bit ints, status as field 2 and count as field 3. Callers build it with the
 * constructor or parseFrom and serialize it with writeTo. computeSerializedSize must cover exactly
 * the fields writeTo emits so that the sizes agree.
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

public final class HeaderedStatus extends MessageNano {
    /**
     * Lazily created zero-length array shared by every caller of emptyArray; the volatile field
     * and the second null check under the library lock ensure only one instance is published.
     */
    private static volatile HeaderedStatus[] emptyCache;
    public StatusReport header;
    public int status;
    public int count;

    public static HeaderedStatus[] emptyArray() {
        if (HeaderedStatus.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (HeaderedStatus.emptyCache == null) {
                    HeaderedStatus.emptyCache = new HeaderedStatus[0];
                }
            }
        }
        return HeaderedStatus.emptyCache;
    }

    public HeaderedStatus() {
        super();
        this.clear();
    }

    public HeaderedStatus clear() {
        this.header = null;
        this.status = 0;
        this.count = 0;
        // -1 marks the cached serialized size as stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Status and count are written even when zero, unlike header, which is skipped when null.
        output.writeUInt32(2, this.status);
        output.writeUInt32(3, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.count);
        return size;
    }

    @Override
    public HeaderedStatus mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left 3 bits OR the wire type: 10 is field 1
            // length-delimited, 16 is field 2 varint and 24 is field 3 varint, while 0 means end
            // of input.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // An existing header is reused so repeated occurrences of field 1 merge into
                    // one object instead of replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    continue;
                }
                case 16: {
                    this.status = input.readUInt32();
                    continue;
                }
                case 24: {
                    this.count = input.readUInt32();
                    continue;
                }
                default: {
                    // Unrecognized fields are skipped, and a false result ends parsing and returns
                    // what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static HeaderedStatus parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<HeaderedStatus>mergeFrom(new HeaderedStatus(), data);
    }

    public static HeaderedStatus parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new HeaderedStatus().mergeFrom(input);
    }
}
