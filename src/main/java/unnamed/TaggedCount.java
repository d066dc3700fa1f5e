/*
 * Carries a nested StatusReport plus unsigned kind and size values, and converts them to and from
 * the protocol buffer wire format through the nano runtime. The constructor runs clear to set the
 * defaults. writeTo and computeSerializedSize must agree on every field, and mergeFrom reads
 * tagged fields until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TaggedCount extends MessageNano {
    /**
     * Shared zero-length array, built once under the runtime's lock.
     */
    private static volatile TaggedCount[] _emptyArray;
    public StatusReport info;
    public int kind;
    public int size;

    public static TaggedCount[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TaggedCount[0];
                }
            }
        }
        return _emptyArray;
    }

    public TaggedCount() {
        clear();
    }

    public TaggedCount clear() {
        info = null;
        kind = 0;
        size = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // kind and size are always written, so a message with no info still takes four bytes.
        output.writeUInt32(2, kind);
        output.writeUInt32(3, size);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The local size hides the field of the same name, which is why the field is reached as
        // this.size below; without that prefix, the running total would be measured as field 3.
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, kind);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.size);
        return size;
    }

    @Override
    public TaggedCount mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16:
                    kind = input.readUInt32();
                    break;
                case 24:
                    // 24 is field 3 as a varint; here size means the field, since no local
                    // variable shadows it.
                    size = input.readUInt32();
                    break;
                default:
                    // An unrecognized tag is skipped, and parsing stops early only when the
                    // library reports that it cannot go on.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TaggedCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TaggedCount(), data);
    }

    public static TaggedCount parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TaggedCount().mergeFrom(input);
    }
}
