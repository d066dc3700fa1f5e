/*
 * Combines an optional StatusReport header with a byte payload, a title and a summary as a
 * protobuf nano message. The header is written only when non-null; payload, title and summary are
 * written even when empty, so a default instance encodes to six bytes. With a default header set,
 * the total becomes twelve: six for the header's tag, length and four content bytes, and six for
 * the rest.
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

public final class SyncRecord extends MessageNano {

    private static volatile SyncRecord[] _emptyArray;
    /**
     * After parsing, this is non-null only when field 1 appeared; repeated field-1 entries merge
     * into the same instance.
     */
    public StatusReport header;
    public byte[] payload;
    public String title;
    public String summary;

    public static SyncRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public SyncRecord() {
        this.clear();
    }

    public SyncRecord clear() {
        this.header = null;
        // Shared empty arrays and empty strings keep the unconditional writes in writeTo from
        // meeting null.
        this.payload = WireFormatNano.EMPTY_BYTES;
        this.title = "";
        this.summary = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        output.writeBytes(2, this.payload);
        output.writeString(3, this.title);
        output.writeString(4, this.summary);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            // computeMessageSize stores the header's size in its cache and writeMessage later
            // reads that cached value, so the header must not change between sizing and writing.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        return size;
    }

    @Override
    public SyncRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                case 18:
                    this.payload = input.readBytes();
                    break;
                case 26:
                    this.title = input.readString();
                    break;
                // Tag 34 is field 4 as a length-delimited string; a later summary entry replaces
                // an earlier one.
                case 34:
                    this.summary = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false return ends parsing with the fields read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SyncRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncRecord(), data);
    }

    public static SyncRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new SyncRecord()).mergeFrom(input);
    }

}
