/*
 * Nano protobuf message carrying one TaskDetails as field 1, written only when non-null and
 * counted the same way in computeSerializedSize. parseFrom either decodes a whole byte array or
 * continues from an open coded input, both through mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload: one circle.
 */
public final class PbCircleInfo extends MessageNano {
    public TaskDetails circle;

    public PbCircleInfo() {
        clear();
    }

    public PbCircleInfo clear() {
        circle = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (circle != null) {
            output.writeMessage(1, circle);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (circle != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, circle);
        }
        return size;
    }

    @Override
    public PbCircleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 << 3 | wire type 2; a second occurrence merges into the same
                // TaskDetails instead of replacing it.
                case 10:
                    if (circle == null) {
                        circle = new TaskDetails();
                    }
                    input.readMessage(circle);
                    break;
                default:
                    // Unknown tags are skipped so that fields this class does not know stay
                    // readable; a false return means an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static PbCircleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PbCircleInfo(), data);
    }

    /**
     * Reads until tag 0 or an end-group tag, so the caller must limit the input to this message's
     * bytes.
     */
    public static PbCircleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PbCircleInfo().mergeFrom(input);
    }
}
