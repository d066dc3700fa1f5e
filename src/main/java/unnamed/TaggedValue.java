/*
 * Carries a nested StatusReport, a text string and an unsigned count, and converts them to and
 * from the protocol buffer wire format through the nano runtime. The constructor runs clear to set
 * the defaults. writeTo and computeSerializedSize treat the fields identically, and mergeFrom
 * fills fields by tag until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TaggedValue extends MessageNano {
    /**
     * Zero-length array shared by all callers, built once under the runtime's lock.
     */
    private static volatile TaggedValue[] _emptyArray;
    public StatusReport info;
    public String text;
    public int count;

    public static TaggedValue[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TaggedValue[0];
                }
            }
        }
        return _emptyArray;
    }

    public TaggedValue() {
        clear();
    }

    public TaggedValue clear() {
        info = null;
        text = "";
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // text and count are always written, so with defaults and no info the output is four
        // bytes: the tag and a zero length, then the tag and a zero.
        output.writeString(2, text);
        output.writeUInt32(3, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, text);
        // Must match writeTo; a count of 128 needs a two-byte varint, which makes that field three
        // bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(3, count);
        return size;
    }

    @Override
    public TaggedValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (info == null) {
                        info = new StatusReport();
                    }
                    // Merges into an existing StatusReport instead of replacing it.
                    input.readMessage(info);
                    break;
                case 18:
                    text = input.readString();
                    break;
                case 24:
                    count = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped, and the loop ends early only when the library
                    // says it cannot continue.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TaggedValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TaggedValue(), data);
    }

    public static TaggedValue parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TaggedValue().mergeFrom(input);
    }
}
