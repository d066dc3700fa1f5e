/*
 * Carries a StatusReport header, a total, a list of DeviceStatus entries and a status value, and
 * converts them to and from protobuf nano wire format. clear() nulls the header and points entries
 * at the shared empty DeviceStatus array, so a fresh message serializes with no entries. writeTo
 * and computeSerializedSize must stay in step field by field, since the output buffer is sized
 * from the latter. mergeFrom appends parsed entries to any already present rather than replacing
 * them.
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

public final class ListResponseWithEntries extends
        MessageNano {

    /**
     * Lazily created shared zero-length array; volatile plus the double check in emptyArray give
     * every thread the same instance.
     */
    private static volatile ListResponseWithEntries[] _emptyArray;

    public static ListResponseWithEntries[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListResponseWithEntries[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public StatusReport header;

    // uint32 field 2
    public int total;

    // repeated message field 3
    public DeviceStatus[] entries;

    // uint32 field 4
    public int status;

    public ListResponseWithEntries() {
        clear();
    }

    public ListResponseWithEntries clear() {
        header = null;
        total = 0;
        // The shared zero-length DeviceStatus array keeps entries non-null after clearing without
        // allocating an array per message.
        entries = DeviceStatus.emptyArray();
        status = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeUInt32(2, total);
        // entries is public, so callers may set it to null or leave null slots; both are skipped,
        // and a null slot writes nothing.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                DeviceStatus element = entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        output.writeUInt32(4, status);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, total);
        // This mirrors the loop in writeTo: each non-null element adds its tag byte, a length
        // varint and its own encoded size.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                DeviceStatus element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(4, status);
        return size;
    }

    @Override
    public ListResponseWithEntries mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    total = input.readUInt32();
                    break;
                }
                case 26: {
                    // Counts how many field-3 records follow back to back, including the one whose
                    // tag was just read, without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // New records are appended. With 2 existing entries and 3 incoming, newArray
                    // has length 5: indices 0 and 1 are copied and 2 to 4 are parsed.
                    int i = entries == null ? 0 : entries.length;
                    DeviceStatus[] newArray = new DeviceStatus[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DeviceStatus();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag 26 so the following readMessage starts at its
                        // payload; the count above guarantees that tag is there.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new DeviceStatus();
                    // The last record skips readTag, so the outer loop's readTag sees whatever tag
                    // follows the run.
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
                case 32: {
                    status = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ListResponseWithEntries parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListResponseWithEntries(), data);
    }

    public static ListResponseWithEntries parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ListResponseWithEntries().mergeFrom(input);
    }
}
