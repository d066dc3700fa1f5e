/*
 * Holds the reply to a like or unlike of a topic as a protobuf nano message: a status report, the
 * circle and topic ids, and the like flag. writeTo and computeSerializedSize test the same four
 * conditions in the same field order, so the size they report matches the bytes written. mergeFrom
 * reads tags until the input ends, fills the matching fields and skips tags it does not know.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Like or unlike answer (command 151).
 */
public final class LikeTopicResp extends MessageNano {
    public StatusReport baseResp;
    public int circleId;
    public int topicId;
    public boolean like;

    public LikeTopicResp() {
        clear();
    }

    public LikeTopicResp clear() {
        // cachedSize -1 marks the serialized size as unknown, so the next getSerializedSize call
        // recomputes it instead of reusing a stale value.
        baseResp = null;
        circleId = 0;
        topicId = 0;
        like = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        // false is the default, so it is not written; a reader whose clear() set like to false
        // gets the same value back.
        if (like) {
            output.writeBool(4, like);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (like) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, like);
        }
        return size;
    }

    @Override
    public LikeTopicResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type: 10 is field 1 as a length-delimited
            // message, and 16, 24 and 32 are fields 2, 3 and 4 as varints. A tag of 0 means the
            // input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseResp is merged into rather than replaced, so several field-1
                    // blocks combine into one object.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    circleId = input.readUInt32();
                    break;
                case 24:
                    topicId = input.readUInt32();
                    break;
                case 32:
                    like = input.readBool();
                    break;
                default:
                    // parseUnknownField skips the field's bytes; it returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static LikeTopicResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LikeTopicResp(), data);
    }

    public static LikeTopicResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LikeTopicResp().mergeFrom(input);
    }
}
