/*
 * Defines a protobuf nano message for a paged request with an optional StatusReport, an optional
 * ArticleRecord, a page index and a page size. writeTo and computeSerializedSize apply the same
 * rules about which fields appear. mergeFrom rebuilds the fields from the tags it reads and
 * creates a nested message only when its tag occurs.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ListRequest extends MessageNano {
    private static volatile ListRequest[] _emptyArray;
    public StatusReport header;
    public ArticleRecord extra;
    public int pageIndex;
    public int pageSize;

    public static ListRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public ListRequest() {
        this.clear();
    }

    /**
     * Both nested messages go back to null, the page numbers go back to 0, and cachedSize is set
     * to -1 so no earlier size is reused.
     */
    public ListRequest clear() {
        this.header = null;
        this.extra = null;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        // Nested messages are written only when present. A null extra adds nothing to the output.
        if (this.extra != null) {
            output.writeMessage(2, this.extra);
        }

        // pageIndex is written even when 0, so page 0 still appears as two bytes (tag 24, value
        // 0). pageSize is omitted at 0.
        output.writeUInt32(3, this.pageIndex);
        if (this.pageSize != 0) {
            output.writeUInt32(4, this.pageSize);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.extra);
        }

        // Mirrors writeTo: pageIndex always counts, while pageSize counts only when nonzero. With
        // both at 0 and no nested messages, this adds 2 bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageIndex);
        if (this.pageSize != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.pageSize);
        }

        return size;
    }

    @Override
    public ListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                // Tag 18 is field 2, length-delimited. The ArticleRecord is created on first
                // sight, and later occurrences merge into it.
                case 18:
                    if (this.extra == null) {
                        this.extra = new ArticleRecord();
                    }

                    input.readMessage(this.extra);
                    break;
                // Page values are varints read as unsigned 32-bit numbers into int fields, so a
                // wire value above 2147483647 shows up as a negative int.
                case 24:
                    this.pageIndex = input.readUInt32();
                    break;
                case 32:
                    this.pageSize = input.readUInt32();
                    break;
                // Unrecognized tags are skipped. An end-group tag returns the message as parsed so
                // far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRequest(), data);
    }

    /**
     * Reads from the current stream position until end of input or an end-group tag.
     */
    public static ListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ListRequest()).mergeFrom(input);
    }
}
