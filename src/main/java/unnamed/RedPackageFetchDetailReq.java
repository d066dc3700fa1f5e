/*
 * Serializes and parses a protobuf-nano request with the same three fields as RedPackageDetailReq:
 * a BaseRequest in field 1 and unsigned ids in fields 2 and 3. Because the layouts match, the same
 * bytes parse as either type. writeTo and computeSerializedSize share their skip-if-default tests,
 * and parseFrom fills a new instance through mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Red gift package fetch list request (command 122).
 */
public final class RedPackageFetchDetailReq extends MessageNano {
    /**
     * Optional nested message; it stays null unless set, and is then written as field 1.
     */
    public BaseRequest baseReq;
    public int giftPackageId;
    public int redGiftPackageId;

    public RedPackageFetchDetailReq() {
        clear();
    }

    public RedPackageFetchDetailReq clear() {
        baseReq = null;
        giftPackageId = 0;
        redGiftPackageId = 0;
        // Resets the cached size so the next size query recomputes it from the cleared fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Only nonzero ids go on the wire; for example giftPackageId 300 becomes tag 16 followed
        // by the two varint bytes of 300.
        if (giftPackageId != 0) {
            output.writeUInt32(2, giftPackageId);
        }
        if (redGiftPackageId != 0) {
            output.writeUInt32(3, redGiftPackageId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        // With giftPackageId 300 this adds 3 bytes: one for tag 16 and two for the varint.
        if (giftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, giftPackageId);
        }
        if (redGiftPackageId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, redGiftPackageId);
        }
        return size;
    }

    @Override
    public RedPackageFetchDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A BaseRequest is created on the first tag 10 and reused for later ones,
                    // merging their contents.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    giftPackageId = input.readUInt32();
                    break;
                case 24:
                    redGiftPackageId = input.readUInt32();
                    break;
                default:
                    // Unrecognised fields are consumed and ignored; parsing stops early only on a
                    // false return.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh instance and fills it from the whole array.
     */
    public static RedPackageFetchDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RedPackageFetchDetailReq(), data);
    }

    public static RedPackageFetchDetailReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RedPackageFetchDetailReq().mergeFrom(input);
    }
}
