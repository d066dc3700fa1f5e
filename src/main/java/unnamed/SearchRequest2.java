/*
 * Encodes and decodes a request made of an optional nested BaseRequest and seven number and string
 * fields, using protocol buffer wire format through the nano runtime. Fields 2 and 3 are always
 * written, and field 1 whenever baseReq is set. Fields 4 to 8 are skipped whenever they hold their
 * clear() default, so a default value and an absent one read back the same. writeTo and
 * computeSerializedSize repeat the same conditions in the same order and must stay in step, since
 * the computed size becomes this message's length prefix when it is nested.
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

public final class SearchRequest2 extends MessageNano {
    private static volatile SearchRequest2[] _emptyArray;
    public BaseRequest baseReq;
    /**
     * Unsigned values are stored in signed Java ints, so inputs of 2^31 or more read back as
     * negative numbers.
     */
    public int pageNumber;
    public String query;
    public String cursor;
    public int pageSize;
    public int flags;
    public String locale;
    public String region;

    /**
     * Returns one lazily created, shared zero-length array.
     */
    public static SearchRequest2[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new SearchRequest2[0];
            }
        return _emptyArray;
    }

    public SearchRequest2() {
        clear();
    }

    public SearchRequest2 clear() {
        baseReq = null;
        pageNumber = 0;
        query = "";
        cursor = "";
        pageSize = 0;
        flags = 0;
        locale = "";
        region = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (baseReq != null)
            codedOutputByteBufferNano.writeMessage(1, baseReq);
        // pageNumber and query are written even at their defaults; with every field at its default
        // and baseReq null, the output is 4 bytes: a tag and a zero for field 2, and a tag and a
        // zero length for field 3.
        codedOutputByteBufferNano.writeUInt32(2, pageNumber);
        codedOutputByteBufferNano.writeString(3, query);
        // cursor, locale and region must not be null here, since equals is called on them
        // directly.
        if (!cursor.equals(""))
            codedOutputByteBufferNano.writeString(4, cursor);
        if (pageSize != 0)
            codedOutputByteBufferNano.writeUInt32(5, pageSize);
        if (flags != 0)
            codedOutputByteBufferNano.writeUInt32(6, flags);
        if (!locale.equals(""))
            codedOutputByteBufferNano.writeString(7, locale);
        if (!region.equals(""))
            codedOutputByteBufferNano.writeString(8, region);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (baseReq != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        serializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, pageNumber);
        serializedSize += CodedOutputByteBufferNano.computeStringSize(3, query);
        if (!cursor.equals(""))
            serializedSize += CodedOutputByteBufferNano.computeStringSize(4, cursor);
        // Skipped defaults add nothing; a pageSize of 300 adds 3 bytes: one tag byte and a
        // two-byte varint.
        if (pageSize != 0)
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, pageSize);
        if (flags != 0)
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(6, flags);
        if (!locale.equals(""))
            serializedSize += CodedOutputByteBufferNano.computeStringSize(7, locale);
        if (!region.equals(""))
            serializedSize += CodedOutputByteBufferNano.computeStringSize(8, region);
        return serializedSize;
    }

    @Override
    public SearchRequest2 mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Field 1 merges into an existing baseReq when it repeats, while the number
                    // and string fields simply take the last value read.
                    if (baseReq == null)
                        baseReq = new BaseRequest();
                    codedInputByteBufferNano.readMessage(baseReq);
                    break;
                // Each case label is field number << 3 | wire type: 16, 40 and 48 are fields 2, 5
                // and 6 as varints, and 26, 34, 58 and 66 are fields 3, 4, 7 and 8,
                // length-delimited.
                case 16:
                    pageNumber = codedInputByteBufferNano.readUInt32();
                    break;
                case 26:
                    query = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    cursor = codedInputByteBufferNano.readString();
                    break;
                case 40:
                    pageSize = codedInputByteBufferNano.readUInt32();
                    break;
                case 48:
                    flags = codedInputByteBufferNano.readUInt32();
                    break;
                case 58:
                    locale = codedInputByteBufferNano.readString();
                    break;
                case 66:
                    region = codedInputByteBufferNano.readString();
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static SearchRequest2 parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchRequest2(), bytes);
    }

    public static SearchRequest2 parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new SearchRequest2()).mergeFrom(codedInputByteBufferNano);
    }
}
