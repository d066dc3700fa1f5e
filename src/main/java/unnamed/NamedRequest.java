/*
 * Carries an optional nested BaseRequest and two strings, title and description, and encodes or
 * decodes them in protocol buffer wire format through the nano runtime. The nested message is
 * written only when it is set, but both strings are written unconditionally, even when empty;
 * clear() starts them as empty strings. Sizes from computeSerializedSize must match writeTo, since
 * they become length prefixes when this message is nested.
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

public final class NamedRequest extends MessageNano {
    private static volatile NamedRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String title;
    public String description;

    public static NamedRequest[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new NamedRequest[0];
            }
        return _emptyArray;
    }

    public NamedRequest() {
        clear();
    }

    public NamedRequest clear() {
        baseReq = null;
        title = "";
        description = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (baseReq != null)
            codedOutputByteBufferNano.writeMessage(1, baseReq);
        // Empty strings still cost two bytes each, a tag and a zero length, so an instance holding
        // only defaults serializes to 4 bytes.
        codedOutputByteBufferNano.writeString(2, title);
        codedOutputByteBufferNano.writeString(3, description);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (baseReq != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        // A string's size is its tag byte, a varint length and its UTF-8 bytes: a title of "abc"
        // costs 1 + 1 + 3 = 5.
        serializedSize += CodedOutputByteBufferNano.computeStringSize(2, title);
        serializedSize += CodedOutputByteBufferNano.computeStringSize(3, description);
        return serializedSize;
    }

    @Override
    public NamedRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                // When field 1 repeats, the existing baseReq is merged into rather than replaced.
                case 10:
                    if (baseReq == null)
                        baseReq = new BaseRequest();
                    codedInputByteBufferNano.readMessage(baseReq);
                    break;
                // Tags 18 and 26 are fields 2 and 3, both length-delimited (2 << 3 | 2 and 3 << 3
                // | 2); a later occurrence replaces an earlier string.
                case 18:
                    title = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    description = codedInputByteBufferNano.readString();
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static NamedRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedRequest(), bytes);
    }

    public static NamedRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new NamedRequest()).mergeFrom(codedInputByteBufferNano);
    }
}
