/*
 * Pairs an optional StatusReport (field 1) with an optional ProfileRecord (field 2) as a protobuf
 * nano message. writeTo emits only the non-null parts, and computeSerializedSize counts the same
 * parts. A cleared pair therefore adds no field bytes of its own. mergeFrom creates each nested
 * message the first time it appears and merges any repeated entries into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class MessagePair extends MessageNano {

    private static volatile MessagePair[] _emptyArray;
    public static MessagePair[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MessagePair[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport head;

    public ProfileRecord body;

    public MessagePair() {
        clear();
    }

    public MessagePair clear() {
        head = null;
        body = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.head != null) {
            output.writeMessage(1, this.head);
        }
        if (this.body != null) {
            output.writeMessage(2, this.body);
        }
        // Base-class output, if any, follows the declared fields; this matches the size code,
        // which starts from the base size.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.head != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.head);
        }
        if (this.body != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.body);
        }
        return size;
    }

    @Override
    public MessagePair mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                // Tag 10 is field 1, length-delimited; the nested message reads only its own
                // length-prefixed bytes.
                case 10: {
                    if (this.head == null) {
                        this.head = new StatusReport();
                    }
                    input.readMessage(this.head);
                    break;
                }
                // Tag 18 is field 2, length-delimited; as with head, an existing body is kept and
                // merged into.
                case 18: {
                    if (this.body == null) {
                        this.body = new ProfileRecord();
                    }
                    input.readMessage(this.body);
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static MessagePair parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MessagePair(), data);
    }

    /**
     * Builds a fresh pair so no earlier state carries into the result.
     */
    public static MessagePair parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new MessagePair().mergeFrom(input);
    }

}
