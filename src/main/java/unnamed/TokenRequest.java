/*
 * Wraps an optional BaseRequest, unsigned offset and limit values and a string token as wire
 * fields 1 to 4. The size and write methods list the fields in the same order and under the same
 * conditions, so the length the runtime prefixes always fits the bytes produced. Because token
 * defaults to an empty string and is written unconditionally, a cleared message with no baseReq is
 * 6 bytes, and the empty token alone takes 2 (tag plus zero length).
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TokenRequest extends MessageNano {
    private static volatile TokenRequest[] _emptyArray;

    public static TokenRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TokenRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    public int offset;
    public int limit;
    /**
     * Defaults to an empty string rather than null, so a freshly cleared instance can be written
     * without a null string reaching writeString.
     */
    public String token;

    public TokenRequest() {
        clear();
    }

    public TokenRequest clear() {
        this.baseReq = null;
        this.offset = 0;
        this.limit = 0;
        this.token = "";
        // -1 tells the runtime the cached size is stale, so the next size request runs
        // computeSerializedSize again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.offset);
        output.writeUInt32(3, this.limit);
        // Written even when empty, so the receiver always sees field 4 present.
        output.writeString(4, this.token);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.offset);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
        // UTF-8 byte length plus a length prefix and the tag; for "abc" that is 1 + 1 + 3 = 5
        // bytes.
        size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
        return size;
    }

    @Override
    public TokenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        // Skips fields this message does not define; a false return ends the loop
                        // and keeps what has already been parsed.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 10:
                    if (this.baseReq == null) {
                        // A repeated field 1 merges into the same BaseRequest rather than
                        // discarding the earlier one.
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.offset = input.readUInt32();
                    break;
                case 24:
                    this.limit = input.readUInt32();
                    break;
                // Tag 34 is field 4 with the length-delimited wire type; the last occurrence
                // replaces any earlier token.
                case 34:
                    this.token = input.readString();
                    break;
            }
        }
    }

    public static TokenRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TokenRequest(), data);
    }

    public static TokenRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TokenRequest().mergeFrom(input);
    }
}
