/*
 * Implements a protobuf nano message with an optional nested StatusReport in field 1, a
 * description string in field 2 and an unsigned 32-bit level in field 3. Writing and sizing visit
 * the same fields in the same order, and mergeFrom turns each wire tag back into a field
 * assignment.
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

public final class NamedEntry extends MessageNano {
    /**
     * Lazily built shared empty array; a zero-length array cannot be changed, so one instance
     * serves every caller.
     */
    private static volatile NamedEntry[] emptyCache;
    public StatusReport header;
    public String description;
    public int level;

    public static NamedEntry[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new NamedEntry[0];
                }
            }
        }
        return emptyCache;
    }

    public NamedEntry() {
        clear();
    }

    /**
     * cachedSize of -1 means the size has not been computed yet.
     */
    public NamedEntry clear() {
        header = null;
        description = "";
        level = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // description and level are always written, so defaults alone add 2 + 2 = 4 bytes.
        output.writeString(2, description);
        output.writeUInt32(3, level);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // Worked size: description "ok" with level 5 adds (1 + 1 + 2) + (1 + 1) = 6 bytes.
        size += CodedOutputByteBufferNano
                .computeStringSize(2, description);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(3, level);
        return size;
    }

    @Override
    public NamedEntry mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; an existing header is reused, so a repeated
                // occurrence merges into it.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                // Tags 18 and 24 are field 2 as a string and field 3 as a varint.
                case 18: {
                    description = input.readString();
                    break;
                }
                case 24: {
                    level = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result ends parsing and keeps what was
                    // read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static NamedEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedEntry(), data);
    }

    public static NamedEntry parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NamedEntry().mergeFrom(input);
    }
}
