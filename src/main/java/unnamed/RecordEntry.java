/*
 * Holds an optional nested StatusReport header with a code, a message and an enabled flag, and
 * converts them to and from the protocol buffer wire format. The constructor runs clear, which
 * sets the header to null, the message to empty text and the flag to false. Apart from the header,
 * every field is written and sized even at its default. mergeFrom reads the header by merging into
 * any object already present and overwrites the other fields on each occurrence.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RecordEntry
    extends MessageNano
{

    private static volatile RecordEntry[] _emptyArray;
    public int code;
    public boolean enabled;
    public String message;
    /**
     * Null means absent: it is skipped by writeTo and computeSerializedSize and created by
     * mergeFrom on first sight.
     */
    public StatusReport header;

    public static RecordEntry[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecordEntry() {
        super();
        clear();
    }

    public RecordEntry clear() {
        header = null;
        code = 0;
        message = "";
        enabled = false;
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeUInt32(2, code);
        output.writeString(3, message);
        // The flag is written even when false, so it always takes space on the wire.
        output.writeBool(4, enabled);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, code);
        size += CodedOutputByteBufferNano
                .computeStringSize(3, message);
        // A bool costs one tag byte plus one value byte, so this adds 2 whether enabled is true or
        // false.
        size += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
        return size;
    }

    @Override
    public RecordEntry mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    // A second field 1 in the input merges into the same StatusReport rather than
                    // replacing it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 0x10:
                    code = input.readUInt32();
                    break;
                case 0x1a:
                    message = input.readString();
                    break;
                case 0x20:
                    // 0x20 is field 4 as a varint; readBool treats any nonzero value as true.
                    enabled = input.readBool();
                    break;
            }
        }
    }

    public static RecordEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new RecordEntry(),
                data);
    }

    public static RecordEntry parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new RecordEntry().mergeFrom(input);
    }
}
