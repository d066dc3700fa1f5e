/*
 * Pairs two optional nested messages, a StatusReport in field 1 and a BinaryChunk in field 2, and
 * encodes or decodes them in protocol buffer wire format through the nano runtime. Each field is
 * written and sized only when non-null, so an instance with both fields unset serializes to zero
 * bytes of its own. parseFrom creates a new instance and runs mergeFrom, which loops over tags
 * until the input ends.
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

public final class DualMessage extends MessageNano {
    private static volatile DualMessage[] _emptyArray;
    public StatusReport origin;
    public BinaryChunk target;

    /**
     * Returns one shared empty array, created on the first call under the runtime's global
     * lazy-init lock, with a second null check so it is not created twice.
     */
    public static DualMessage[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new DualMessage[0];
            }
        return _emptyArray;
    }

    public DualMessage() {
        clear();
    }

    public DualMessage clear() {
        origin = null;
        target = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (origin != null)
            codedOutputByteBufferNano.writeMessage(1, origin);
        if (target != null)
            codedOutputByteBufferNano.writeMessage(2, target);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (origin != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, origin);
        // Sizes here must match what writeTo emits, because an enclosing message writes this
        // message's length prefix from the computed size.
        if (target != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, target);
        return serializedSize;
    }

    @Override
    public DualMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); an existing origin is reused,
                // so a repeated field 1 merges into the earlier value rather than replacing it.
                case 10:
                    if (origin == null)
                        origin = new StatusReport();
                    codedInputByteBufferNano.readMessage(origin);
                    break;
                // Tag 18 is field 2, length-delimited (2 << 3 | 2), and is handled the same way
                // for target.
                case 18:
                    if (target == null)
                        target = new BinaryChunk();
                    codedInputByteBufferNano.readMessage(target);
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static DualMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DualMessage(), bytes);
    }

    public static DualMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new DualMessage()).mergeFrom(codedInputByteBufferNano);
    }
}
