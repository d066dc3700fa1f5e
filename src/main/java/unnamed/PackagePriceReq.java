/*
 * Encodes a price request for one gift: an optional nested baseReq as field 1 and giftId as field
 * 2. Absent values, a null baseReq or a zero giftId, are skipped by both writeTo and
 * computeSerializedSize, which must stay in step. mergeFrom reads tags 10 and 16 until the input
 * ends and skips unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package price request (command 171).
 */
public final class PackagePriceReq extends MessageNano {
    public BaseRequest baseReq;
    public int giftId;

    public PackagePriceReq() {
        clear();
    }

    public PackagePriceReq clear() {
        baseReq = null;
        giftId = 0;
        // Marks the cached size stale so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // A zero giftId is not written, so on the wire 0 and absent look the same; either reads
        // back as 0.
        if (giftId != 0) {
            output.writeUInt32(2, giftId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (giftId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftId);
        }
        return size;
    }

    @Override
    public PackagePriceReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Field 1 arriving more than once merges into one baseReq rather than keeping only
                // the last.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    giftId = input.readUInt32();
                    break;
                default:
                    // False from parseUnknownField signals an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new request from a complete byte array; bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static PackagePriceReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PackagePriceReq(), data);
    }

    public static PackagePriceReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PackagePriceReq().mergeFrom(input);
    }
}
