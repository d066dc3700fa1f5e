/*
 * Nano protobuf message with five scalar fields (1 to 5) and an optional GameCircleMessageProto
 * (6). Each scalar is written only when it differs from its default, so a receiver cannot tell 0
 * or false from a field that was left out. computeSerializedSize applies the same tests, and both
 * must change together when a field is added. mergeFrom walks tags until the input ends, and for a
 * scalar field the last value read wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload: one circle message (type 1 comment, 2 like), or the removal of a topic's messages.
 */
public final class PbCircleMessage extends MessageNano {
    public int type;
    public boolean isDelete;
    public int circleId;
    public int topicId;
    public int commentId;
    public GameCircleMessageProto messageInfo;

    public PbCircleMessage() {
        clear();
    }

    public PbCircleMessage clear() {
        type = 0;
        isDelete = false;
        circleId = 0;
        topicId = 0;
        commentId = 0;
        messageInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in field-number order; zero, false and null are all omitted.
        if (type != 0) {
            // writeUInt32 treats the int as unsigned, so a negative id still encodes, taking the
            // full 5-byte varint.
            output.writeUInt32(1, type);
        }
        if (isDelete) {
            output.writeBool(2, isDelete);
        }
        if (circleId != 0) {
            output.writeUInt32(3, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(4, topicId);
        }
        if (commentId != 0) {
            output.writeUInt32(5, commentId);
        }
        if (messageInfo != null) {
            output.writeMessage(6, messageInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each branch must match the writeTo test for the same field, or the cached size and the
        // written bytes disagree.
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
        }
        if (isDelete) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, isDelete);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, topicId);
        }
        if (commentId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, commentId);
        }
        if (messageInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, messageInfo);
        }
        return size;
    }

    @Override
    public PbCircleMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Varint tags are field << 3: 8, 16, 24, 32 and 40 are fields 1 to 5; 50 is field
                // 6 with wire type 2 (6 << 3 | 2).
                case 8:
                    type = input.readUInt32();
                    break;
                case 16:
                    isDelete = input.readBool();
                    break;
                case 24:
                    circleId = input.readUInt32();
                    break;
                case 32:
                    topicId = input.readUInt32();
                    break;
                case 40:
                    commentId = input.readUInt32();
                    break;
                case 50:
                    // Repeated field 6 data is merged into one GameCircleMessageProto rather than
                    // replacing it.
                    if (messageInfo == null) {
                        messageInfo = new GameCircleMessageProto();
                    }
                    input.readMessage(messageInfo);
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag, which
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static PbCircleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PbCircleMessage(), data);
    }

    public static PbCircleMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PbCircleMessage().mergeFrom(input);
    }
}
