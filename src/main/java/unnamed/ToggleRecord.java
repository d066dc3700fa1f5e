/*
 * Pairs an optional nested status header with an unsigned level and an enabled flag, converting
 * them to and from protocol buffer wire format through the nano runtime. Presence is tracked only
 * for header, by null; level and enabled are written on every call, so a cleared record still
 * encodes to 4 bytes. writeTo and computeSerializedSize must list the same fields in the same
 * order, since the cached size becomes the length prefix when the record is nested elsewhere.
 * mergeFrom reads until the input ends.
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

public final class ToggleRecord extends MessageNano {

    private static volatile ToggleRecord[] cache;
    public StatusReport header;
    public int level;
    public boolean enabled;

    /**
     * Lazily builds one shared zero-length array; double-checked locking on a volatile field means
     * only the first callers take the lock.
     */
    public static ToggleRecord[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new ToggleRecord[0];
                }
            }
        }
        return cache;
    }

    public ToggleRecord() {
        clear();
    }

    public ToggleRecord clear() {
        header = null;
        level = 0;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeUInt32(2, level);
        output.writeBool(3, enabled);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, level);
        size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        return size;
    }

    @Override
    public ToggleRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited; an existing header is kept and merged into.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    level = input.readUInt32();
                    break;
                }
                case 24: {
                    enabled = input.readBool();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
     * record.
     */
    public static ToggleRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ToggleRecord(), data);
    }

    public static ToggleRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ToggleRecord().mergeFrom(input);
    }
}
