/*
 * Carries an optional nested BaseRequest in field 1 and a boolean in field 2, encoded and decoded
 * as protocol buffer wire format through the nano runtime. writeTo and computeSerializedSize list
 * the same fields under the same conditions, because the computed size becomes a length prefix
 * when this message is nested. parseFrom builds an instance whose clear() defaults hold until
 * mergeFrom overwrites the fields found in the input.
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

public final class FlagRequest extends MessageNano {
    private static volatile FlagRequest[] _emptyArray;
    public BaseRequest baseReq;
    public boolean enabled;

    /**
     * Lazily creates and returns one shared zero-length array.
     */
    public static FlagRequest[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new FlagRequest[0];
            }
        return _emptyArray;
    }

    public FlagRequest() {
        clear();
    }

    public FlagRequest clear() {
        baseReq = null;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (baseReq != null)
            codedOutputByteBufferNano.writeMessage(1, baseReq);
        // enabled is written even when false, so the output always holds tag 16 and a one-byte
        // value: 2 bytes in total when baseReq is null.
        codedOutputByteBufferNano.writeBool(2, enabled);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (baseReq != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        serializedSize += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        return serializedSize;
    }

    @Override
    public FlagRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A second field 1 merges into the existing baseReq instead of replacing it,
                // because the object is created only when it is null.
                case 10:
                    if (baseReq == null)
                        baseReq = new BaseRequest();
                    codedInputByteBufferNano.readMessage(baseReq);
                    break;
                // Tag 16 is field 2 as a varint (2 << 3 | 0); if the field appears twice, the last
                // value read wins.
                case 16:
                    enabled = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static FlagRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FlagRequest(), bytes);
    }

    public static FlagRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new FlagRequest()).mergeFrom(codedInputByteBufferNano);
    }
}
