/*
 * Builds and reads a protobuf nano request made of a base request and five uint32 values that
 * select and page through topics. Each int is written only when non-zero, and
 * computeSerializedSize tests the same conditions, so a zero value and an absent one encode
 * identically and both parse back as 0. mergeFrom overwrites each scalar with the last value seen
 * and merges repeated baseReq entries into one object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle topic page request (command 303).
 */
public final class TopicListReq extends MessageNano {
    public BaseRequest baseReq;
    public int circleId;
    public int reqType;
    public int pageCount;
    public int pagePosition;
    /**
     * Encoded as an unsigned varint like the other ints, so a negative value takes five bytes on
     * the wire and reads back as the same int.
     */
    public int topicIdCursor;

    public TopicListReq() {
        clear();
    }

    public TopicListReq clear() {
        baseReq = null;
        circleId = 0;
        reqType = 0;
        pageCount = 0;
        pagePosition = 0;
        topicIdCursor = 0;
        // Resetting to -1 drops any size cached from an earlier serialization, which would be
        // stale once the fields change.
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
        if (reqType != 0) {
            output.writeUInt32(3, reqType);
        }
        if (pageCount != 0) {
            output.writeUInt32(4, pageCount);
        }
        if (pagePosition != 0) {
            output.writeUInt32(5, pagePosition);
        }
        if (topicIdCursor != 0) {
            output.writeUInt32(6, topicIdCursor);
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
        if (reqType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, reqType);
        }
        if (pageCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, pageCount);
        }
        if (pagePosition != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, pagePosition);
        }
        if (topicIdCursor != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, topicIdCursor);
        }
        return size;
    }

    @Override
    public TopicListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type: 16 is field 2
            // as a varint, and 48 is (6 << 3) | 0 for topicIdCursor. readTag returns 0 at end of
            // input, which returns the message.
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
                case 16:
                    circleId = input.readUInt32();
                    break;
                case 24:
                    reqType = input.readUInt32();
                    break;
                case 32:
                    pageCount = input.readUInt32();
                    break;
                case 40:
                    pagePosition = input.readUInt32();
                    break;
                case 48:
                    topicIdCursor = input.readUInt32();
                    break;
                // Unknown fields are skipped rather than stored here, so re-serializing a parsed
                // message leaves them out.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TopicListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TopicListReq(), data);
    }

    /**
     * Parses from the current position until end of input or an end-group tag, so a caller whose
     * stream holds more than this message must bound it first.
     */
    public static TopicListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TopicListReq().mergeFrom(input);
    }
}
