/*
 * Serializes and parses a protocol-buffer message of search settings as fields 1 to 9: an optional
 * StatusReport, start and end indexes, a result limit, locale, country and language strings, a
 * sort order and a ttl. writeTo and computeSerializedSize follow the same rule for each field. The
 * StatusReport is written only when non-null, the locale only when non-empty, the sort order and
 * ttl only when non-zero, and the rest always. mergeFrom reads tagged fields back; the last
 * occurrence wins for every field except the StatusReport, which is merged.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class SearchParams extends MessageNano {
    /**
     * Shared zero-length array behind emptyArray, built once with double-checked locking.
     */
    private static volatile SearchParams[] emptyCache;
    public int sortOrder;
    public StatusReport client;
    public int startIndex;
    public int endIndex;
    public int maxResults;
    public String locale;
    public String country;
    public String language;
    public int ttl;

    public static SearchParams[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new SearchParams[0];
                }
            }
        }
        return emptyCache;
    }

    public SearchParams() {
        clear();
    }

    /**
     * Resets every field, including the nested StatusReport reference, and marks the cached size
     * stale with -1.
     */
    public SearchParams clear() {
        this.client = null;
        this.startIndex = 0;
        this.endIndex = 0;
        this.maxResults = 0;
        this.locale = "";
        this.country = "";
        this.language = "";
        this.sortOrder = 0;
        this.ttl = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.client != null) {
            output.writeMessage(1, this.client);
        }
        output.writeUInt32(2, this.startIndex);
        output.writeUInt32(3, this.endIndex);
        output.writeUInt32(4, this.maxResults);
        // Compared by content with equals, so any zero-length locale is left off the wire, and a
        // parser then keeps the default set by clear.
        if (!this.locale.equals("")) {
            output.writeString(5, this.locale);
        }
        output.writeString(6, this.country);
        output.writeString(7, this.language);
        // Omitted at 0, which is also what clear sets, so a reader gets the same value whether or
        // not the field was written.
        if (this.sortOrder != 0) {
            output.writeUInt32(8, this.sortOrder);
        }
        if (this.ttl != 0) {
            output.writeUInt32(9, this.ttl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.client != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.client);
        }
        // The three integer fields are always counted; values 0, 10 and 50 each take one tag byte
        // and one value byte, 6 bytes in all.
        size = ((size + CodedOutputByteBufferNano.computeUInt32Size(2, this.startIndex)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.endIndex)) + CodedOutputByteBufferNano.computeUInt32Size(4, this.maxResults);
        // Must mirror the condition in writeTo exactly, or the computed size no longer matches the
        // bytes written.
        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.locale);
        }
        size = (size + CodedOutputByteBufferNano.computeStringSize(6, this.country)) + CodedOutputByteBufferNano.computeStringSize(7, this.language);
        if (this.sortOrder != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.sortOrder);
        }
        if (this.ttl != 0) {
            // The early return gives the same total as adding and falling through; a ttl of 300
            // adds 1 tag byte + 2 varint bytes.
            return size + CodedOutputByteBufferNano.computeUInt32Size(9, this.ttl);
        }
        return size;
    }

    @Override
    public SearchParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.client == null) {
                        this.client = new StatusReport();
                    }
                    input.readMessage(this.client);
                    break;
                case 16:
                    this.startIndex = input.readUInt32();
                    break;
                case 24:
                    this.endIndex = input.readUInt32();
                    break;
                case 32:
                    this.maxResults = input.readUInt32();
                    break;
                // Tags 42, 50 and 58 are fields 5 to 7 as length-delimited strings; 64 and 72 are
                // fields 8 and 9 as varints.
                case 42:
                    this.locale = input.readString();
                    break;
                case 50:
                    this.country = input.readString();
                    break;
                case 58:
                    this.language = input.readString();
                    break;
                case 64:
                    this.sortOrder = input.readUInt32();
                    break;
                case 72:
                    this.ttl = input.readUInt32();
                    break;
                default:
                    // False means an end-group tag was met, which ends this message; other unknown
                    // tags are skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SearchParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchParams(), data);
    }

    public static SearchParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchParams().mergeFrom(input);
    }
}
