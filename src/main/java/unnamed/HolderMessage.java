/*
 * Wraps a single optional StatusReport in field 1 and converts it to and from protocol buffer wire
 * format with the nano runtime. When info is null, writeTo emits nothing of its own and
 * computeSerializedSize adds nothing, so both must keep the same null check. parseFrom creates an
 * instance and fills it with mergeFrom, which reads tags until the input ends.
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

public final class HolderMessage extends MessageNano {
    private static volatile HolderMessage[] _emptyArray;
    public StatusReport info;

    /**
     * Returns a single shared empty array, created once under a global lock.
     */
    public static HolderMessage[] emptyArray() {
        if (_emptyArray == null)
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new HolderMessage[0];
            }
        return _emptyArray;
    }

    public HolderMessage() {
        clear();
    }

    public HolderMessage clear() {
        info = null;
        // -1 tells the runtime that the cached size is stale, so it is recomputed before the next
        // serialization.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException, CodedOutputByteBufferNano.OutOfSpaceException {
        if (info != null)
            codedOutputByteBufferNano.writeMessage(1, info);
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (info != null)
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, info);
        return serializedSize;
    }

    @Override
    public HolderMessage mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the loop normally.
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 << 3 | 2); readMessage merges into an
                // existing info, so repeated occurrences combine rather than replace.
                case 10:
                    if (info == null)
                        info = new StatusReport();
                    codedInputByteBufferNano.readMessage(info);
                    break;
                default:
                    // unknown fields are skipped; reading stops where one cannot be
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag))
                        return this;
                    break;
            }
        }
    }

    public static HolderMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HolderMessage(), bytes);
    }

    public static HolderMessage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return (new HolderMessage()).mergeFrom(codedInputByteBufferNano);
    }
}
