/*
 * Encodes and decodes a status report plus two unsigned ints in protobuf nano form. writeTo and
 * computeSerializedSize share the same skip rules, and mergeFrom reuses an existing payload
 * object. Only a byte-array parseFrom is offered here.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with payload (1), cookie (2) and linkId (3).
 */
public final class NotifyResp extends MessageNano {
    public StatusReport payload;
    public int cookie;
    public int linkId;

    public NotifyResp() {
        this.clear();
    }

    public NotifyResp clear() {
        this.payload = null;
        this.cookie = 0;
        this.linkId = 0;
        // -1 marks the size as not computed, so getSerializedSize recalculates it after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.payload != null) {
            output.writeMessage(1, this.payload);
        }
        // A zero cookie or linkId is omitted, so it reads back as 0 and cannot be told apart from
        // unset.
        if (this.cookie != 0) {
            output.writeUInt32(2, this.cookie);
        }
        if (this.linkId != 0) {
            output.writeUInt32(3, this.linkId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
        }
        if (this.cookie != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.cookie);
        }
        if (this.linkId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.linkId);
        }
        return size;
    }

    @Override
    public NotifyResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field-1 occurrence merges into the same StatusReport rather than
                    // replacing it.
                    if (this.payload == null) {
                        this.payload = new StatusReport();
                    }
                    input.readMessage(this.payload);
                    break;
                case 16:
                    this.cookie = input.readUInt32();
                    break;
                case 24:
                    this.linkId = input.readUInt32();
                    break;
                // This is the last branch, so no break is needed; unknown tags are skipped until
                // the skip reports an end-group tag, which stops parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a fresh instance from a complete byte array.
     */
    public static NotifyResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NotifyResp(), data);
    }
}
