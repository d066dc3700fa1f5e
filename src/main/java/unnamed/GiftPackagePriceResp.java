/*
 * Carries an optional StatusReport header (field 1) and two unsigned varint amounts, price (2) and
 * originalPrice (3). writeTo omits a null header and zero amounts, and computeSerializedSize uses
 * the same tests so the cached size stays in step with the output. mergeFrom decodes the three
 * tags, lets a later value win for the amounts, merges a repeated header into one object, and
 * skips unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Gift package price answer (command 171).
 */
public final class GiftPackagePriceResp extends MessageNano {
    public StatusReport header;
    /**
     * Both amounts are written with writeUInt32, so each is encoded as an unsigned varint of the
     * int's bits.
     */
    public int price;
    public int originalPrice;

    public GiftPackagePriceResp() {
        clear();
    }

    public GiftPackagePriceResp clear() {
        header = null;
        price = 0;
        originalPrice = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // A price of 0 is not written. A reader cannot tell it apart from a missing field, and
        // both decode as 0.
        if (price != 0) {
            output.writeUInt32(2, price);
        }
        if (originalPrice != 0) {
            output.writeUInt32(3, originalPrice);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // This mirrors the presence checks in writeTo field for field.
        if (price != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, price);
        }
        if (originalPrice != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, originalPrice);
        }
        return size;
    }

    @Override
    public GiftPackagePriceResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = (1 << 3) | 2, the header as a length-delimited message. An existing
                // header is reused, not replaced.
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                // Tags 16 and 24 are fields 2 and 3 as varints.
                case 16:
                    price = input.readUInt32();
                    break;
                case 24:
                    originalPrice = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GiftPackagePriceResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftPackagePriceResp(), data);
    }

    /**
     * Reads fields from the stream into a new message until readTag returns 0 or an end-group tag
     * ends it.
     */
    public static GiftPackagePriceResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftPackagePriceResp().mergeFrom(input);
    }
}
