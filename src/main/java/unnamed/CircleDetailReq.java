/*
 * Request message carrying an optional BaseRequest (field 1) and a circle id (field 2, unsigned
 * varint), with protobuf nano encoding and decoding. Fields equal to their defaults are omitted
 * when writing, and defaults are restored only through clear(), so mergeFrom on a reused instance
 * keeps the old value of any field the input omits.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle detail request (command 308).
 */
public final class CircleDetailReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * 0 doubles as not set: it is never written, so a zero id cannot be told apart from an absent
     * one after a round trip.
     */
    public int circleId;

    public CircleDetailReq() {
        clear();
    }

    public CircleDetailReq clear() {
        baseReq = null;
        circleId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Example: circleId 300 is written as tag byte 16 followed by the two-byte varint 0xAC
        // 0x02; the size method counts the same three bytes.
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        return size;
    }

    @Override
    public CircleDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 16 is field 2 with the varint wire type (2 << 3 | 0); a later occurrence
                // overwrites the earlier value.
                case 16:
                    circleId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh instance from the full array, so fields absent from the bytes stay at their
     * cleared defaults.
     */
    public static CircleDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleDetailReq(), data);
    }

    public static CircleDetailReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleDetailReq().mergeFrom(input);
    }
}
