/*
 * Carries a paging request: an optional StatusReport header (field 1) and two unsigned ints,
 * pageIndex (field 2) and pageSize (field 3). Both ints are always encoded, even when zero, so a
 * cleared instance with no header is 4 bytes: 1 tag byte plus 1 value byte for each. mergeFrom
 * overwrites scalars with the last value seen and merges repeated header occurrences into one
 * object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PageRequest5 extends MessageNano {
    private static volatile PageRequest5[] _emptyArray;

    public static PageRequest5[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PageRequest5[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;
    public int pageIndex;
    public int pageSize;

    public PageRequest5() {
        clear();
    }

    /**
     * Resets every field to its default so an instance can be reused before another mergeFrom.
     * Otherwise, merging keeps the old header and any fields absent from the new input.
     */
    public PageRequest5 clear() {
        this.header = null;
        this.pageIndex = 0;
        this.pageSize = 0;
        // -1 forces the next size query to recompute rather than reuse a stale length.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // These writes must stay in step with the computeUInt32Size calls below, or a length
        // prefix written from the cached size will be wrong.
        output.writeUInt32(2, this.pageIndex);
        output.writeUInt32(3, this.pageSize);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageIndex);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageSize);
        return size;
    }

    @Override
    public PageRequest5 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        // A false result ends the merge early, for example on an end-group tag;
                        // other unknown fields are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 10:
                    // Reusing an existing header means repeated field-1 data is merged into it
                    // instead of replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.pageIndex = input.readUInt32();
                    break;
                // Tag 24 is field 3 as a varint: field number 3 shifted left by 3 bits, with wire
                // type 0.
                case 24:
                    this.pageSize = input.readUInt32();
                    break;
            }
        }
    }

    public static PageRequest5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageRequest5(), data);
    }

    public static PageRequest5 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PageRequest5().mergeFrom(input);
    }
}
