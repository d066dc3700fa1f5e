/*
 * Wraps a single optional MyGrowInfoMessage as field 1 of a protobuf nano message. A null info is
 * neither written nor counted in the size, and mergeFrom creates or merges into info when field 1
 * arrives.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with info (1).
 */
public final class GrowInfoResponse extends MessageNano {
    public MyGrowInfoMessage info;

    public GrowInfoResponse() {
        this.clear();
    }

    public GrowInfoResponse clear() {
        // null means the field is absent, and writeTo then emits no bytes for it.
        this.info = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.info != null) {
            output.writeMessage(1, this.info);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }
        return size;
    }

    @Override
    public GrowInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. An existing info is merged into, so its
                // fields that are missing from this input keep their earlier values.
                case 10:
                    if (this.info == null) {
                        this.info = new MyGrowInfoMessage();
                    }
                    input.readMessage(this.info);
                    break;
                default:
                    // Unknown fields are skipped; a false return, given for an end-group tag, ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static GrowInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GrowInfoResponse(), data);
    }
}
