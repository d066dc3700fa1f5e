/*
 * Holds a request for a page of the users who liked a topic, as a protobuf nano message, and turns
 * it into wire bytes and back. The page is given by a circle id, a topic id, a start index and a
 * count. writeTo sends fields 1 to 5 in order and skips a null base request and any zero int.
 * computeSerializedSize uses the same rules so its sum matches the written bytes. mergeFrom reads
 * tags until the input ends, and each parseFrom runs it on a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request for the users who liked a topic (command 310).
 */
public final class TopicLikeUserListReq extends MessageNano {
    public BaseRequest baseReq;
    public int circleId;
    public int topicId;
    /**
     * startIndex and count describe the page; both are unsigned varints on the wire.
     */
    public int startIndex;
    public int count;

    public TopicLikeUserListReq() {
        clear();
    }

    public TopicLikeUserListReq clear() {
        baseReq = null;
        circleId = 0;
        topicId = 0;
        startIndex = 0;
        count = 0;
        // -1 marks the cached size as stale so getSerializedSize computes it again after clear.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        // A startIndex of 0 is left out, and a reader gets 0 back for it anyway, so the first page
        // needs no field 4.
        if (startIndex != 0) {
            output.writeUInt32(4, startIndex);
        }
        // A count of 0 is not sent either, so a request for zero users looks the same on the wire
        // as one with no count.
        if (count != 0) {
            output.writeUInt32(5, count);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Every check here matches one in writeTo; a mismatch would give a nested length prefix
        // that disagrees with the bytes.
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (startIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, startIndex);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, count);
        }
        return size;
    }

    @Override
    public TopicLikeUserListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags are number*8+type: 32 is field 4 (4*8+0) and 40 is field 5 (5*8+0), both varints;
        // 10 is the length-delimited base request.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into, so repeated field-1 entries combine; for
                    // the int fields, the last value read wins.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    circleId = input.readUInt32();
                    break;
                case 24:
                    topicId = input.readUInt32();
                    break;
                case 32:
                    startIndex = input.readUInt32();
                    break;
                case 40:
                    count = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped and not kept; a false return, as for an end-group
                    // tag, ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TopicLikeUserListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TopicLikeUserListReq(), data);
    }

    /**
     * Consumes the stream until it ends, so the caller must give it only this message's bytes.
     */
    public static TopicLikeUserListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TopicLikeUserListReq().mergeFrom(input);
    }
}
