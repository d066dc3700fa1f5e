/*
 * Nano protobuf answer holding two nested messages, a status header and a record. Both are written
 * only when non-null, and computeSerializedSize adds their sizes under the same tests so writing
 * and sizing agree. mergeFrom creates a nested object on first sight of its tag and merges later
 * occurrences into it, stopping at tag 0, the end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and record (2).
 */
public final class RegisterExistPhoneResponse extends MessageNano {
    public StatusReport header;
    public ArticleRecord record;

    public RegisterExistPhoneResponse() {
        this.clear();
    }

    public RegisterExistPhoneResponse clear() {
        this.header = null;
        this.record = null;
        // Resetting cachedSize to -1 forces the size to be recomputed after a clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.record != null) {
            output.writeMessage(2, this.record);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.record);
        }
        return size;
    }

    @Override
    public RegisterExistPhoneResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); 18 is field 2 with the same
                // wire type.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    if (this.record == null) {
                        this.record = new ArticleRecord();
                    }
                    input.readMessage(this.record);
                    break;
                default:
                    // Unknown fields are skipped; a false result, such as for an end-group tag,
                    // ends parsing with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Starts from a fresh instance so no earlier values leak into the parsed result.
     */
    public static RegisterExistPhoneResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegisterExistPhoneResponse(), data);
    }
}
