/*
 * Encodes and decodes a request holding a nested BaseRequest, a gift package id, a count and a
 * text message, using the nano protobuf runtime. writeTo and computeSerializedSize apply the same
 * skip-if-default tests, so the size MessageNano caches matches the bytes written. mergeFrom reads
 * tagged fields until the input ends and leaves absent fields at the values clear set.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Send-red-gift-package request (command 120).
 */
public final class SendRedPackageReq extends MessageNano {
    public BaseRequest baseReq;
    public int giftPackageId;
    public int count;
    public String message;

    public SendRedPackageReq() {
        clear();
    }

    public SendRedPackageReq clear() {
        baseReq = null;
        giftPackageId = 0;
        count = 0;
        message = "";
        // -1 marks the size as not yet computed, so the next size request recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        if (count != 0) {
            output.writeUInt32(3, count);
        }
        // An empty message is left off the wire; clear() also defaults it to empty, so the reader
        // decodes the same value.
        if (!message.equals("")) {
            output.writeString(4, message);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftPackageId);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, count);
        }
        if (!message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, message);
        }
        return size;
    }

    @Override
    public SendRedPackageReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 16
            // and 24 are fields 2 and 3 as varints, and 34 is field 4 length-delimited; 0 means
            // the input is used up.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into rather than replaced, so a repeated field
                    // 1 combines both copies.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    giftPackageId = input.readUInt32();
                    break;
                case 24:
                    count = input.readUInt32();
                    break;
                case 34:
                    message = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; false comes back on an end-group tag, which ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SendRedPackageReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendRedPackageReq(), data);
    }

    public static SendRedPackageReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendRedPackageReq().mergeFrom(input);
    }
}
