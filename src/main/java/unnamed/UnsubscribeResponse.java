/*
 * Encodes and decodes a two-field protobuf nano reply: an optional StatusReport and a uint32
 * count. Unlike the zero-skipping messages, count is on the wire every time. emptyArray lazily
 * creates one shared zero-length array for callers that need an empty list of these replies.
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

/**
 * Wire message with header as field 1 and count as field 2.
 */
public final class UnsubscribeResponse extends MessageNano {
    private static volatile UnsubscribeResponse[] EMPTY_CACHE;
    public StatusReport header;
    public int count;

    /**
     * Uses double-checked locking. The volatile field lets the unlocked first check see a fully
     * published array, and the second check inside the shared nano lock stops two threads from
     * each creating one.
     */
    public static UnsubscribeResponse[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new UnsubscribeResponse[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public UnsubscribeResponse() {
        clear();
    }

    public UnsubscribeResponse clear() {
        this.header = null;
        this.count = 0;
        // -1 discards any size cached before the reset, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        // header is omitted when null. computeSerializedSize must apply the same test so that
        // cachedSize matches the output.
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // count is written even when zero.
        output.writeUInt32(2, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // For a reply with a null header and count 0 this adds 2 bytes: one tag byte and one
        // varint byte, so even an empty reply is not zero-length.
        return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
    }

    @Override
    public UnsubscribeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated header field merges into the existing header instead of replacing
                    // it.
                    if (this.header == null) {
                        StatusReport statusReport = new StatusReport();
                        this.header = statusReport;
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    // Tag 16 is field 2, varint. Unsigned values above 2147483647 appear as
                    // negative ints.
                    this.count = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the whole array as one reply; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static UnsubscribeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UnsubscribeResponse(), data);
    }

    /**
     * Reads until end of input or an end-group tag, so a shared stream must be bounded by the
     * caller first.
     */
    public static UnsubscribeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UnsubscribeResponse().mergeFrom(input);
    }
}
