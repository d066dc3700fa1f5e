/*
 * Identifies one topic within one circle, together with a request header, and converts the three
 * fields to and from the protobuf nano wire format. The constructor runs clear. writeTo and
 * computeSerializedSize skip the same defaults in the same order, so the size matches the output.
 * mergeFrom reads the fields back until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Delete-topic request (command 153).
 */
public final class DeleteTopicReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * Circle and topic ids are unsigned 32-bit values held in Java ints.
     */
    public int circleId;
    public int topicId;

    public DeleteTopicReq() {
        clear();
    }

    public DeleteTopicReq clear() {
        baseReq = null;
        circleId = 0;
        topicId = 0;
        // Marks the size as stale so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // A zero circleId or topicId is not written and cannot be told apart from an absent one.
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Base class bytes first, then one entry for each field writeTo would write.
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        return size;
    }

    @Override
    public DeleteTopicReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 as a message, 16 and 24 are fields 2 and 3 as varints, and 0 means
            // no more input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Repeated header fields merge into one object.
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
                default:
                    // Unknown fields are skipped; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static DeleteTopicReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteTopicReq(), data);
    }

    public static DeleteTopicReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeleteTopicReq().mergeFrom(input);
    }
}
