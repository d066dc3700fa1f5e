/*
 * Holds a request naming a channel and a sequence range from beginSeq to endSeq, plus a
 * BaseRequest, and converts it to and from the protobuf wire format. Each of the three ints is
 * written only when non-zero, so on the wire a boundary of 0 looks the same as an absent one.
 * mergeFrom fills the fields in place, reading tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), channelId (2), beginSeq (3) and endSeq (4).
 */
public final class RequestChannelMsgReq extends MessageNano {
    public BaseRequest baseReq;
    public int channelId;
    public int beginSeq;
    public int endSeq;

    public RequestChannelMsgReq() {
        this.clear();
    }

    public RequestChannelMsgReq clear() {
        this.baseReq = null;
        this.channelId = 0;
        this.beginSeq = 0;
        this.endSeq = 0;
        // Minus one means no size is cached, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // The ints are written as unsigned varints. For example, channelId 300 costs one tag byte
        // plus two value bytes, and a negative int takes five value bytes.
        if (this.channelId != 0) {
            output.writeUInt32(2, this.channelId);
        }
        if (this.beginSeq != 0) {
            output.writeUInt32(3, this.beginSeq);
        }
        if (this.endSeq != 0) {
            output.writeUInt32(4, this.endSeq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds each field under exactly the checks writeTo uses; if the two drift apart, the
        // length prefix written for a nested copy will be wrong.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
        }
        if (this.beginSeq != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.beginSeq);
        }
        if (this.endSeq != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.endSeq);
        }
        return size;
    }

    @Override
    public RequestChannelMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into, so a second field-1 entry combines with
                    // the first rather than replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                // Tags 24 and 32 are fields 3 and 4 as varints (3 << 3 and 4 << 3). A repeated
                // occurrence overwrites the earlier value.
                case 24:
                    this.beginSeq = input.readUInt32();
                    break;
                case 32:
                    this.endSeq = input.readUInt32();
                    break;
                default:
                    // A false return from the skip means an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed. Empty input yields
     * all fields at zero and baseReq null.
     */
    public static RequestChannelMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestChannelMsgReq(), data);
    }
}
