/*
 * Defines a protobuf nano message that holds a nested BaseRequest and nickname, email and phone
 * strings, and converts it to and from the wire format. writeTo and computeSerializedSize must
 * agree field by field, because the library sizes the output from the latter before the former
 * writes. mergeFrom reads tags until the input ends, and both parseFrom helpers feed a fresh
 * instance to it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountRequest extends MessageNano {
    private static volatile AccountRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String nickname;
    public String email;
    public String phone;

    public static AccountRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AccountRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public AccountRequest() {
        this.clear();
    }

    /**
     * Resets every field to its default and sets cachedSize to -1, so the next size query
     * recomputes the length instead of reusing a stale one. It returns this so calls can chain.
     */
    public AccountRequest clear() {
        this.baseReq = null;
        this.nickname = "";
        this.email = "";
        this.phone = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        // All three strings are written even when empty, so none may be null. An empty nickname
        // still costs two bytes: one tag and one zero length.
        output.writeString(2, this.nickname);
        output.writeString(3, this.email);
        output.writeString(4, this.phone);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname) + CodedOutputByteBufferNano.computeStringSize(3, this.email) + CodedOutputByteBufferNano.computeStringSize(4, this.phone);
        return size;
    }

    @Override
    public AccountRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). An existing baseReq is reused,
                // so a repeated field 1 merges into it instead of replacing it.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.nickname = input.readString();
                    break;
                case 26:
                    this.email = input.readString();
                    break;
                case 34:
                    this.phone = input.readString();
                    break;
                // Unknown tags are skipped. parseUnknownField returns false on an end-group tag,
                // which ends this message early.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AccountRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountRequest(), data);
    }

    public static AccountRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new AccountRequest()).mergeFrom(input);
    }
}
