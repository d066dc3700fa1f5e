/*
 * Serializes and parses a small protocol-buffer message that pairs an optional StatusReport (field
 * 1) with an unsigned ordinal (field 2). writeTo writes the StatusReport only when it is set and
 * always writes the ordinal, and computeSerializedSize counts the same bytes. mergeFrom reads
 * fields until the input ends, merging a repeated field 1 into the StatusReport already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ItemRef extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray, created once under the runtime's lazy-init
     * lock.
     */
    private static volatile ItemRef[] emptyCache;
    public StatusReport client;
    public int ordinal;

    public static ItemRef[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemRef[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemRef() {
        clear();
    }

    public ItemRef clear() {
        this.client = null;
        this.ordinal = 0;
        // -1 marks the cached serialized size as stale so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.client != null) {
            output.writeMessage(1, this.client);
        }
        // Always written, so with client null and ordinal 3 the message is two bytes: tag 16, then
        // the value.
        output.writeUInt32(2, this.ordinal);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.client != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.client);
        }
        return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.ordinal);
    }

    @Override
    public ItemRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 means field 1, length-delimited; tag 16 below means field 2 as a varint.
                case 10:
                    if (this.client == null) {
                        this.client = new StatusReport();
                    }
                    input.readMessage(this.client);
                    break;
                case 16:
                    this.ordinal = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped and reading goes on; false means an end-group
                    // tag, which stops this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ItemRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemRef(), data);
    }

    public static ItemRef parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemRef().mergeFrom(input);
    }
}
