/*
 * Encodes and decodes the delete-contact answer in protobuf nano wire format. Field 1 is a
 * StatusReport and field 2 is the account string. A null status or an empty account is left out of
 * both writing and size counting. mergeFrom builds the instance from a stream until the input
 * ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1) and account (2).
 */
public final class DeleteContactResponse extends MessageNano {
    public StatusReport baseResp;
    public String account;

    public DeleteContactResponse() {
        this.clear();
    }

    public DeleteContactResponse clear() {
        this.baseResp = null;
        // "" is the default, and it must stay non-null because the write and size paths call
        // account.equals.
        this.account = "";
        this.cachedSize = -1;
        // -1 discards any earlier size count so it is recomputed for the reset fields.
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        if (!this.account.equals("")) {
            // writeString emits tag 18, the UTF-8 length as a varint, then the bytes; the size
            // method counts the same three parts.
            output.writeString(2, this.account);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        return size;
    }

    @Override
    public DeleteContactResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The status object is created only if absent, so repeated field 1 entries
                    // merge into one.
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                case 18:
                    // Decodes field 2 as a UTF-8 string; the last occurrence in the input wins.
                    this.account = input.readString();
                    break;
                default:
                    // Unknown tags are consumed and dropped; parsing returns early only on an
                    // end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DeleteContactResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteContactResponse(), data);
    }
}
