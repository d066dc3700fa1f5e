package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package detail answer (command 126).
 */
public final class GiftPackageDetailResp extends MessageNano {
    public StatusReport header;
    public int giftPackageId;

    public GiftPackageDetailResp() {
        clear();
    }

    public GiftPackageDetailResp clear() {
        header = null;
        giftPackageId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftPackageId);
        }
        return size;
    }

    @Override
    public GiftPackageDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    giftPackageId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GiftPackageDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftPackageDetailResp(), data);
    }

    public static GiftPackageDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftPackageDetailResp().mergeFrom(input);
    }
}
