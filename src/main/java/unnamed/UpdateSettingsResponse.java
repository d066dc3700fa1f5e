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
 * Wire message with header as field 1, code as field 2 and result as field 3.
 */
public final class UpdateSettingsResponse extends MessageNano {
    /**
     * Volatile so that the double-checked lazy init in emptyArray publishes the shared zero-length
     * array safely across threads.
     */
    private static volatile UpdateSettingsResponse[] EMPTY_CACHE;
    public StatusReport header;
    public int code;
    public ResultCode result;

    public static UpdateSettingsResponse[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new UpdateSettingsResponse[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public UpdateSettingsResponse() {
        clear();
    }

    public UpdateSettingsResponse clear() {
        this.header = null;
        this.code = 0;
        this.result = null;
        // -1 marks the serialized size as not yet computed, so it gets recomputed after the fields
        // change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // code is written even when zero, unlike the two message fields, and computeSerializedSize
        // must count it the same way.
        output.writeUInt32(2, this.code);
        if (this.result != null) {
            output.writeMessage(3, this.result);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        if (this.result != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(3, this.result);
        }
        return size;
    }

    @Override
    public UpdateSettingsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). An existing header is merged
                // into rather than replaced.
                case 10:
                    if (this.header == null) {
                        StatusReport statusReport = new StatusReport();
                        this.header = statusReport;
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.code = input.readUInt32();
                    break;
                case 26:
                    if (this.result == null) {
                        ResultCode resultCode = new ResultCode();
                        this.result = resultCode;
                    }
                    input.readMessage(this.result);
                    break;
                default:
                    // Unknown fields are skipped. A false result means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UpdateSettingsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UpdateSettingsResponse(), data);
    }

    public static UpdateSettingsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UpdateSettingsResponse().mergeFrom(input);
    }
}
