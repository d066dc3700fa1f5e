/*
 * Holds one optional StatusReport, result, in field 1, and serializes or parses it as protocol
 * buffer wire format through the nano runtime. The field is emitted and counted only when result
 * is non-null, so an empty reply has no bytes of its own. mergeFrom walks the input tag by tag to
 * fill result, and parseFrom runs it on a fresh instance.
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

public final class ReplyMessage extends MessageNano {
    private static volatile ReplyMessage[] _emptyArray;
    public StatusReport result;

    /**
     * Shared empty array, created lazily once.
     */
    public static ReplyMessage[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new ReplyMessage[0];
            }
        return _emptyArray;
    }

    public ReplyMessage() {
        clear();
    }

    public ReplyMessage clear() {
        result = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        // This null check must match the one in computeSerializedSize, because an enclosing
        // message writes this message's length from the computed size.
        if (result != null)
            codedOutputByteBufferNano.writeMessage(1, result);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (result != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, result);
        return serializedSize;
    }

    @Override
    public ReplyMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 << 3 | wire type 2; result is created only the first time the
                // field appears, so later occurrences merge into it.
                case 10:
                    if (result == null)
                        result = new StatusReport();
                    codedInputByteBufferNano.readMessage(result);
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    /**
     * Wraps the whole array as input; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static ReplyMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReplyMessage(), bytes);
    }

    public static ReplyMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new ReplyMessage()).mergeFrom(codedInputByteBufferNano);
    }
}
