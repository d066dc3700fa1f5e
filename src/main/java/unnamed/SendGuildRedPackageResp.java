/*
 * Serializes the answer to sending a red gift package, which carries only a status header, to and
 * from protobuf nano wire format. writeTo writes the header as field 1 when it is non-null and
 * otherwise emits nothing for this class's fields; computeSerializedSize counts the same bytes.
 * mergeFrom reads until the input ends, keeping field 1 and skipping everything else.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Send-red-gift-package answer (command 120).
 */
public final class SendGuildRedPackageResp extends MessageNano {
    /**
     * Null means no status was sent; a parsed message with no field 1 leaves it null.
     */
    public StatusReport header;

    public SendGuildRedPackageResp() {
        clear();
    }

    public SendGuildRedPackageResp clear() {
        header = null;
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
    public SendGuildRedPackageResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; repeats merge into one header.
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                default:
                    // Any other field is skipped; a false result returns early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SendGuildRedPackageResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendGuildRedPackageResp(), data);
    }

    /**
     * Reads from the current position of an already open input.
     */
    public static SendGuildRedPackageResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendGuildRedPackageResp().mergeFrom(input);
    }
}
