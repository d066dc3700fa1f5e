/*
 * Nano protobuf answer that holds just a status header as field 1. The header is written and sized
 * only when non-null, and mergeFrom creates it on the first tag 10 (field 1, length-delimited) and
 * merges any repeat into it. Both parseFrom variants start from a cleared instance, so an empty
 * input yields a message whose header is null.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Report-lotted-serial answer (command 133).
 */
public final class ReportLottedSerialResp extends MessageNano {
    public StatusReport header;

    public ReportLottedSerialResp() {
        clear();
    }

    public ReportLottedSerialResp clear() {
        header = null;
        // Resetting to -1 drops any cached serialized size.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        return size;
    }

    @Override
    public ReportLottedSerialResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                default:
                    // Other tags are skipped; false from the helper ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ReportLottedSerialResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReportLottedSerialResp(), data);
    }

    /**
     * Variant for an already open coded input; it reads until that input reports tag 0.
     */
    public static ReportLottedSerialResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReportLottedSerialResp().mergeFrom(input);
    }
}
