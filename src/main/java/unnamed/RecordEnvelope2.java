/*
 * Wraps an optional nested status header together with a label string and an unsigned count,
 * converting them to and from protocol buffer wire format through the nano runtime. label and
 * count are written on every call, so a cleared envelope still encodes to 4 bytes: tag 18 with
 * zero length, then tag 24 with a zero varint. writeTo and computeSerializedSize must stay in
 * step, because the computed size is cached and reused as the length prefix when the envelope is
 * nested.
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

public final class RecordEnvelope2 extends MessageNano {

    private static volatile RecordEnvelope2[] cache;
    public StatusReport header;
    public String label;
    public int count;

    public static RecordEnvelope2[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new RecordEnvelope2[0];
                }
            }
        }
        return cache;
    }

    public RecordEnvelope2() {
        clear();
    }

    /**
     * Resetting cachedSize makes the next size request recompute instead of returning a stale
     * value.
     */
    public RecordEnvelope2 clear() {
        header = null;
        label = "";
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeString(2, label);
        output.writeUInt32(3, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, label);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, count);
        return size;
    }

    @Override
    public RecordEnvelope2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A header already present is merged into rather than replaced, so its fields
                // accumulate across repeated field-1 entries.
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                // Tag 18 is field 2 length-delimited ((2 << 3) | 2); tag 24 below is field 3 as a
                // varint.
                case 18: {
                    label = input.readString();
                    break;
                }
                case 24: {
                    count = input.readUInt32();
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

    public static RecordEnvelope2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecordEnvelope2(), data);
    }

    public static RecordEnvelope2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecordEnvelope2().mergeFrom(input);
    }
}
