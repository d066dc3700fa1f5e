/*
 * Holds a protobuf nano message with an optional nested StatusReport in field 1, an optional
 * nested PayloadBody in field 2 and two strings in fields 3 and 4, and converts it to and from the
 * wire format. writeTo and computeSerializedSize visit the same fields in the same order under the
 * same null checks, so the predicted size matches the bytes written. mergeFrom maps each wire tag
 * back to its field.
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

public final class ContentItem extends MessageNano {
    /**
     * Shared zero-length array, built once under the library's lazy-init lock; volatile lets the
     * unlocked first check see a fully built array.
     */
    private static volatile ContentItem[] emptyCache;
    public StatusReport header;
    public PayloadBody payload;
    public String name;
    public String url;

    public static ContentItem[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ContentItem[0];
                }
            }
        }
        return emptyCache;
    }

    public ContentItem() {
        clear();
    }

    /**
     * Setting cachedSize to -1 marks the stored size as unknown, so the next size request
     * recomputes it.
     */
    public ContentItem clear() {
        header = null;
        payload = null;
        name = "";
        url = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (payload != null) {
            output.writeMessage(2, payload);
        }
        // Both strings are written even when empty, so an empty name still costs a tag byte and a
        // zero length byte, two bytes in all.
        output.writeString(3, name);
        output.writeString(4, url);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, payload);
        }
        size += CodedOutputByteBufferNano
                .computeStringSize(3, name);
        size += CodedOutputByteBufferNano
                .computeStringSize(4, url);
        return size;
    }

    @Override
    public ContentItem mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited message; an existing
                // header is reused, so a second occurrence merges into it instead of replacing it.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    if (payload == null) {
                        payload = new PayloadBody();
                    }
                    input.readMessage(payload);
                    break;
                }
                // Tags 26 and 34 are fields 3 and 4 as strings; a later occurrence overwrites an
                // earlier one.
                case 26: {
                    name = input.readString();
                    break;
                }
                case 34: {
                    url = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped and not kept; a false result, an end-group tag,
                    // stops parsing with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ContentItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentItem(), data);
    }

    public static ContentItem parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ContentItem().mergeFrom(input);
    }
}
