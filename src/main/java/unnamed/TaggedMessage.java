/*
 * Carries a nested StatusReport and a text string, and converts them to and from the protocol
 * buffer wire format through the nano runtime. clear sets the defaults and is run by the
 * constructor. writeTo and computeSerializedSize must stay in step, and mergeFrom reads tagged
 * fields until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TaggedMessage extends MessageNano {
    /**
     * Zero-length array shared by all callers, built once under the runtime's lock.
     */
    private static volatile TaggedMessage[] _emptyArray;
    public StatusReport info;
    public String text;

    public static TaggedMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TaggedMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public TaggedMessage() {
        clear();
    }

    public TaggedMessage clear() {
        info = null;
        // Defaulting to an empty string rather than null matters, because text is written without
        // a null check.
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // text is written even when empty, as a one-byte tag followed by a zero length.
        output.writeString(2, text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        // Must match writeTo; an empty text with no info gives a size of two.
        size += CodedOutputByteBufferNano.computeStringSize(2, text);
        return size;
    }

    @Override
    public TaggedMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (info == null) {
                        info = new StatusReport();
                    }
                    input.readMessage(info);
                    break;
                // 18 is field 2 length-delimited (2 times eight plus 2).
                case 18:
                    text = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TaggedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TaggedMessage(), data);
    }

    public static TaggedMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TaggedMessage().mergeFrom(input);
    }
}
