/*
 * Holds a response message made of two nested messages, header at field 1 and info at field 2, and
 * converts it with the nano runtime. Both start null and are written only when set. Either stays
 * null after parsing if the input lacks it, so readers must check both before use.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and info (2).
 */
public final class GroupDetailResponse extends MessageNano {
    public StatusReport header;
    public DeviceProfile2 info;

    public GroupDetailResponse() {
        this.clear();
    }

    public GroupDetailResponse clear() {
        // null marks each nested message as absent. cachedSize -1 drops any size computed for the
        // earlier contents.
        this.header = null;
        this.info = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // header is written before info, in field-number order, and each is written with its own
        // length prefix.
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.info != null) {
            output.writeMessage(2, this.info);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each nested message adds its tag byte, a varint of its size and the size itself.
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.info);
        }
        return size;
    }

    @Override
    public GroupDetailResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The existing header is reused when present, so repeated field 1 data merges
                    // into one object.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    // info follows the same rule: it is created only on first sight and merged
                    // into afterwards.
                    if (this.info == null) {
                        this.info = new DeviceProfile2();
                    }
                    input.readMessage(this.info);
                    break;
                default:
                    // Unknown fields are skipped. An end-group tag returns false and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a new response from the whole array. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GroupDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupDetailResponse(), data);
    }
}
