/*
 * Encodes an entry made of an optional nested StatusReport (field 1), a uint32 count (field 2) and
 * a string label (field 3). count and label are always written, so a cleared entry encodes to four
 * bytes: tag 16 with 0, and tag 26 with a zero length. mergeFrom dispatches on the combined tag
 * value and returns at the end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ValueEntry extends MessageNano {
    private static volatile ValueEntry[] _emptyArray;

    public int count;
    public StatusReport info;
    public String label;

    public static ValueEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ValueEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public ValueEntry() {
        clear();
    }

    /**
     * Resets to defaults, with label set to the empty string rather than null.
     */
    public ValueEntry clear() {
        info = null;
        count = 0;
        label = "";
        // Invalidates the cached size after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (info != null) {
            // The nested message is written only when it is set, as a length-prefixed field 1.
            output.writeMessage(1, info);
        }
        output.writeUInt32(2, count);
        output.writeString(3, label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        // One tag byte, a length varint and the UTF-8 bytes; a label of "ab" adds 1 + 1 + 2 = 4.
        size += CodedOutputByteBufferNano.computeStringSize(3, label);
        return size;
    }

    @Override
    public ValueEntry mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Zero means there are no more bytes within the current limit.
                case 0:
                    return this;
                default: {
                    // Skips unknown fields; false comes from an end-group tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A later field 1 merges into the StatusReport already present.
                    if (info == null) {
                        info = new StatusReport();
                    }
                    input.readMessage(info);
                    break;
                }
                case 16: {
                    count = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3 as a length-delimited string; a later occurrence replaces the
                // earlier label.
                case 26: {
                    label = input.readString();
                    break;
                }
            }
        }
    }

    public static ValueEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new ValueEntry(), data);
    }

    public static ValueEntry parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ValueEntry().mergeFrom(input);
    }
}
