/*
 * Protobuf nano message holding an embedded account message (field 1), a blocked flag (field 2)
 * and an unsigned 32-bit rawId (field 3). The constructor runs clear to set the defaults. writeTo
 * and computeSerializedSize emit only the fields that differ from their defaults, and they must
 * test the same conditions because the library sizes its output from the computed size. mergeFrom
 * reads tags until the input ends, and parseFrom merges a whole byte array into a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with account (1), blocked (2) and rawId (3).
 */
public final class AccountQueryResponse extends MessageNano {
    public AccountProto account;
    public boolean blocked;
    public int rawId;

    public AccountQueryResponse() {
        this.clear();
    }

    public AccountQueryResponse clear() {
        this.account = null;
        this.blocked = false;
        this.rawId = 0;
        // -1 marks the serialized size as not yet computed, so the next size request recomputes it
        // after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.account != null) {
            output.writeMessage(1, this.account);
        }
        // A false flag or a zero rawId is not written, so after a round trip it cannot be told
        // apart from an absent field.
        if (this.blocked) {
            output.writeBool(2, this.blocked);
        }
        if (this.rawId != 0) {
            output.writeUInt32(3, this.rawId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.account != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.account);
        }
        if (this.blocked) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.blocked);
        }
        if (this.rawId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.rawId);
        }
        return size;
    }

    @Override
    public AccountQueryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 10 is field
            // 1 length-delimited, 16 is field 2 varint, and 24 is field 3 varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.account == null) {
                        this.account = new AccountProto();
                    }
                    input.readMessage(this.account);
                    break;
                case 16:
                    this.blocked = input.readBool();
                    break;
                case 24:
                    // readUInt32 returns the raw 32 bits in an int, so values above 2147483647
                    // read as negative.
                    this.rawId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped, and false comes back for an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AccountQueryResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountQueryResponse(), data);
    }
}
