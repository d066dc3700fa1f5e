/*
 * Wraps a single optional StatusReport named value in field 1 and moves it to and from protocol
 * buffer wire format through the nano runtime. The constructor runs clear(), so a new instance
 * starts with value null and a stale size cache. Writing and sizing both skip a null value, and
 * parsing fills value through mergeFrom until readTag reports the end of the input.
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

public final class ValueMessage extends MessageNano {
    private static volatile ValueMessage[] _emptyArray;
    public StatusReport value;

    public static ValueMessage[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new ValueMessage[0];
            }
        return _emptyArray;
    }

    public ValueMessage() {
        clear();
    }

    public ValueMessage clear() {
        value = null;
        // Resetting cachedSize after clearing keeps a size computed for the old contents from
        // being reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (value != null)
            codedOutputByteBufferNano.writeMessage(1, value);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        // This must mirror the check in writeTo, because an enclosing message sizes this message's
        // length prefix from this result.
        if (value != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, value);
        return serializedSize;
    }

    @Override
    public ValueMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; an existing value object is reused, so
                // repeated field 1 entries merge.
                case 10:
                    if (value == null)
                        value = new StatusReport();
                    codedInputByteBufferNano.readMessage(value);
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static ValueMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ValueMessage(), bytes);
    }

    /**
     * Starts from a fresh instance, so any field missing from the input keeps its clear() default.
     */
    public static ValueMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new ValueMessage()).mergeFrom(codedInputByteBufferNano);
    }
}
