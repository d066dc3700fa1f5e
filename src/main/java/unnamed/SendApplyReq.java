/*
 * Serializes a request naming one gift package, as a base request plus the package id, to and from
 * protobuf nano wire format. A null baseReq or zero id is not written, and computeSerializedSize
 * counts the same bytes writeTo emits. mergeFrom reads until the input ends, merging into an
 * existing baseReq and keeping the last id seen.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package apply request (command 125).
 */
public final class SendApplyReq extends MessageNano {
    public BaseRequest baseReq;
    public int giftPackageId;

    public SendApplyReq() {
        clear();
    }

    public SendApplyReq clear() {
        baseReq = null;
        giftPackageId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // An id of 0 is left out, so the reader sees it as unset.
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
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
        return size;
    }

    @Override
    public SendApplyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                case 16:
                    // Stored in a signed int, so an id of 2^31 or more is negative here.
                    giftPackageId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false return stops with what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SendApplyReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendApplyReq(), data);
    }

    /**
     * Parses from the current position of an open input and returns a new instance.
     */
    public static SendApplyReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendApplyReq().mergeFrom(input);
    }
}
