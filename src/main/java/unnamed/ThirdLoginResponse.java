/*
 * Holds one third-party login answer as a protobuf nano message and turns it into wire bytes and
 * back. clear sets the defaults. writeTo and computeSerializedSize both skip every field still at
 * its default and go through fields 1 to 4 in order. mergeFrom reads tags until the input ends and
 * fills fields as they arrive. parseFrom runs that loop over a whole byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), record (2), password (3) and success (4).
 */
public final class ThirdLoginResponse extends MessageNano {
    public StatusReport header;
    public ArticleRecord record;
    public String password;
    public boolean success;

    public ThirdLoginResponse() {
        this.clear();
    }

    public ThirdLoginResponse clear() {
        this.header = null;
        this.record = null;
        this.password = "";
        this.success = false;
        // -1 marks the size as not yet computed, so the next getSerializedSize call runs
        // computeSerializedSize again instead of reusing a stale value.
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
        // password must not be null here, since equals is called on it; an empty password is left
        // out, so a reader cannot tell "" from a missing field, just as false for success reads
        // back the same as absent.
        if (!this.password.equals("")) {
            output.writeString(3, this.password);
        }
        if (this.success) {
            output.writeBool(4, this.success);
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
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.password);
        }
        if (this.success) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.success);
        }
        return size;
    }

    @Override
    public ThirdLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited,
        // 32 is field 4 as a varint; a tag of 0 means the input is used up.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing header is merged into rather than replaced, so two field-1
                    // entries in the input combine into one object.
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
                case 26:
                    this.password = input.readString();
                    break;
                case 32:
                    this.success = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so writeTo will not send them back;
                    // a false result, as for an end-group tag, ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ThirdLoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ThirdLoginResponse(), data);
    }
}
