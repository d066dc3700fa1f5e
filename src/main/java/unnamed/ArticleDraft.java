/*
 * Serializes and parses a five-field protobuf nano message: an optional nested BaseRequest at
 * field 1, two strings at fields 2 and 3, and two uint32 values at fields 4 and 5. writeTo and
 * computeSerializedSize visit the same fields in the same order with the same null check, so the
 * size computed in advance matches the bytes written. mergeFrom reads fields back by their wire
 * tag. clear resets each field to its default and invalidates the cached size, and the constructor
 * calls it so a new instance starts from those defaults.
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

public final class ArticleDraft extends MessageNano {
    private static volatile ArticleDraft[] instances;

    public BaseRequest baseReq;
    public String title;
    public String content;
    public int size;
    public int count;

    /**
     * Double-checked lazy initialization: the volatile field and the library's shared lock create
     * one zero-length array at most once and hand the same array to every caller.
     */
    public static ArticleDraft[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new ArticleDraft[0];
                }
            }
        }
        return instances;
    }

    public ArticleDraft() {
        clear();
    }

    public ArticleDraft clear() {
        baseReq = null;
        title = "";
        content = "";
        size = 0;
        count = 0;
        // -1 marks the serialized size as not yet computed, so it is worked out again after fields
        // change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // Field 1 is left out entirely when null, but fields 2–5 are written even at their
        // defaults, so an empty title still costs two bytes: tag 18 and a zero length.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeString(2, title);
        output.writeString(3, content);
        output.writeUInt32(4, size);
        output.writeUInt32(5, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
        size += CodedOutputByteBufferNano.computeStringSize(3, content);
        // this.size is needed because the local accumulator shadows the field of the same name.
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.size);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, count);
        return size;
    }

    @Override
    public ArticleDraft mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 shifted left three bits plus wire type 2 (length-delimited).
                // Reusing an existing baseReq merges the incoming bytes into it rather than
                // replacing it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    content = input.readString();
                    break;
                }
                case 32: {
                    size = input.readUInt32();
                    break;
                }
                case 40: {
                    count = input.readUInt32();
                    break;
                }
                // Unrecognised tags are skipped; a false result, returned for an end-group tag,
                // ends parsing.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ArticleDraft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleDraft(), data);
    }

    public static ArticleDraft parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ArticleDraft().mergeFrom(input);
    }
}
