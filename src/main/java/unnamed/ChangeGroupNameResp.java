/*
 * Nano protobuf response holding an optional StatusReport header and two strings, with writeTo and
 * computeSerializedSize skipping the same null and empty fields and mergeFrom reading them back
 * tag by tag until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), groupAccount (2) and newName (3).
 */
public final class ChangeGroupNameResp extends MessageNano {
    public StatusReport header;
    /**
     * groupAccount and newName must not be null, since the write and size paths call equals on
     * them; "" means unset.
     */
    public String groupAccount;
    public String newName;

    public ChangeGroupNameResp() {
        this.clear();
    }

    public ChangeGroupNameResp clear() {
        this.header = null;
        this.groupAccount = "";
        this.newName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (!this.groupAccount.equals("")) {
            output.writeString(2, this.groupAccount);
        }
        if (!this.newName.equals("")) {
            output.writeString(3, this.newName);
        }
        super.writeTo(output);
    }

    /**
     * Must count exactly the fields writeTo writes, since the size cached from this method becomes
     * the length prefix when this message is nested in another.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupAccount);
        }
        if (!this.newName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.newName);
        }
        return size;
    }

    @Override
    public ChangeGroupNameResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 as a nested message, 18 and 26 are the string fields 2 and 3; for
            // a string seen twice the last one wins.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second header field merges into the header already read rather than
                    // replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    this.groupAccount = input.readString();
                    break;
                case 26:
                    this.newName = input.readString();
                    break;
                default:
                    // Fields it does not know are skipped; false comes from an end-group tag and
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ChangeGroupNameResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChangeGroupNameResp(), data);
    }
}
