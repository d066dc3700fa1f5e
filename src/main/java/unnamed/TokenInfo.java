/*
 * Carries an optional nested BaseRequest (field 1), a string token (field 2) and unsigned flags
 * (field 3), and converts them to and from protobuf wire format through the nano runtime. Unlike
 * the scalar fields in the sibling messages, flags is skipped on output when it is 0, while the
 * token is always written. clear() sets the defaults, with an empty token rather than null, and
 * resets the size cache.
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

public final class TokenInfo extends MessageNano {

    /**
     * Empty array created on first request and then shared; volatile together with the lock
     * prevents it from being built twice.
     */
    private static volatile TokenInfo[] _emptyArray;

    public static TokenInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TokenInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public TokenInfo() {
        clear();
    }

    public TokenInfo clear() {
        baseReq = null;

        // Empty rather than null, because writeTo and computeStringSize read the token without a
        // null check.
        token = "";

        flags = 0;

        // Forces the size to be recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    public BaseRequest baseReq;

    public String token;

    public int flags;

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        {
            output.writeString(2, this.token);
        }

        // A zero flags value is left out entirely, and a reader that finds no field 3 keeps the
        // default 0, so the value survives a round trip.
        if (this.flags != 0) {
            output.writeUInt32(3, this.flags);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Example: a cleared instance is 2 bytes (tag 0x12 plus a zero length), and flags set to 1
        // adds 2 more bytes, for a total of 4.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.baseReq);
        }

        size += CodedOutputByteBufferNano
                .computeStringSize(2, this.token);

        if (this.flags != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(3, this.flags);
        }
        return size;
    }

    @Override
    public TokenInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                // Field 1, length-delimited: incoming data merges into the existing baseReq, which
                // is created only when it is missing.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;

                }
                // Tag 18 is field 2, length-delimited and read as a string; tag 24 is field 3 as a
                // varint. A repeated tag replaces the earlier value.
                case 18: {
                    this.token = input.readString();
                    break;

                }
                case 24: {
                    this.flags = input.readUInt32();
                    break;

                }
            }
        }
    }

    public static TokenInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TokenInfo()
                .mergeFrom(input);
    }

    /**
     * Decodes into a new instance; malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static TokenInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new TokenInfo(), bytes);
    }
}
