/*
 * Represents a protobuf nano message with an optional nested StatusReport in field 1, unsigned
 * 32-bit integers in fields 2 and 4, and a string in field 3. writeTo emits fields in ascending
 * field number, computeSerializedSize adds up exactly those fields, and mergeFrom maps each wire
 * tag back to its field. The header is allocated only when parsing first meets field 1, and clear
 * restores every default.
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

public final class ItemInfo4 extends MessageNano {
    private static volatile ItemInfo4[] emptyCache;
    public StatusReport header;
    public int flags;
    public String label;
    public int priority;

    public static ItemInfo4[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemInfo4[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemInfo4() {
        clear();
    }

    /**
     * Sets cachedSize back to -1 so a stale size is not reused after the reset.
     */
    public ItemInfo4 clear() {
        header = null;
        flags = 0;
        label = "";
        priority = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // flags, label and priority are always emitted; with all defaults they cost 2 + 2 + 2 = 6
        // bytes, plus any header.
        output.writeUInt32(2, flags);
        output.writeString(3, label);
        output.writeUInt32(4, priority);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // Each term counts tag plus value bytes; for example flags 1 costs 2 bytes and label "abc"
        // costs 1 + 1 + 3 = 5.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, flags);
        size += CodedOutputByteBufferNano
                .computeStringSize(3, label);
        size += CodedOutputByteBufferNano
                .computeUInt32Size(4, priority);
        return size;
    }

    @Override
    public ItemInfo4 mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    flags = input.readUInt32();
                    break;
                }
                // Tag 26 is (3 << 3) | 2, field 3 as a length-delimited string; a later occurrence
                // overwrites the earlier one.
                case 26: {
                    label = input.readString();
                    break;
                }
                // Tag 32 is (4 << 3) | 0, field 4 as a varint; values above 2147483647 come back
                // as negative ints.
                case 32: {
                    priority = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognised fields are skipped; a false result ends parsing and returns the
                    // partly filled message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ItemInfo4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemInfo4(), data);
    }

    public static ItemInfo4 parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ItemInfo4().mergeFrom(input);
    }
}
