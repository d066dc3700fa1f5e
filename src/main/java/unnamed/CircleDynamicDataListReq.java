/*
 * Request message with an optional BaseRequest (field 1) and a request type (field 2, unsigned
 * varint), written and read with protobuf nano. Only non-default fields are written, and mergeFrom
 * updates the instance in place, so reusing an instance without clear() keeps earlier values for
 * fields the new input omits.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle dynamic data request (command 300); reqType 1 recommended, 2 mine, 3 new games.
 */
public final class CircleDynamicDataListReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * 0 is the cleared default and is never written, so after a round trip it cannot be told apart
     * from an absent value.
     */
    public int reqType;

    public CircleDynamicDataListReq() {
        clear();
    }

    public CircleDynamicDataListReq clear() {
        baseReq = null;
        reqType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Example: reqType 2 writes two bytes, tag 16 then the value 2; computeSerializedSize adds
        // the same 2 bytes through computeUInt32Size.
        if (reqType != 0) {
            output.writeUInt32(2, reqType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The checks below mirror writeTo exactly; adding a field to one method without the other
        // breaks the length prefix of any enclosing message.
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (reqType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, reqType);
        }
        return size;
    }

    @Override
    public CircleDynamicDataListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 16 is field 2 as a varint; the last occurrence in the input wins.
                case 16:
                    reqType = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CircleDynamicDataListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleDynamicDataListReq(), data);
    }

    /**
     * Creates a fresh instance and reads from the stream until its end or an end-group tag.
     */
    public static CircleDynamicDataListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleDynamicDataListReq().mergeFrom(input);
    }
}
