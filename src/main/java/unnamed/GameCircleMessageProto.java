/*
 * Holds one circle message as a protobuf nano message. Fields are plain public members; clear sets
 * the defaults that writeTo skips. writeTo and computeSerializedSize emit only non-default fields,
 * in field order 1 to 12, and mergeFrom reads them back by wire tag. The two ExtraDetail members
 * travel as length-delimited sub-messages. The library caches the total from computeSerializedSize
 * and uses it for length prefixes, so both methods must apply the same condition to each field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One circle message: a comment on or a like of the user's topic.
 */
public final class GameCircleMessageProto extends MessageNano {
    /**
     * Numeric fields go on the wire as protobuf uint32. A value above Integer.MAX_VALUE arrives
     * here as a negative int, and it is still written, since the checks only compare against 0.
     */
    public int svrMsgId;
    public int circleId;
    public int topicId;
    public int type;
    public int commentId;
    /**
     * Null means the sub-message is absent and is not written.
     */
    public ExtraDetail sender;
    public String commentContent;
    public int repliedCommentId;
    public String repliedCommentContent;
    public ExtraDetail repliedSender;
    public int msgTime;
    public int sysMsgType;

    public GameCircleMessageProto() {
        clear();
    }

    /**
     * Resets every field to the default that writeTo skips, so a cleared message serializes to
     * zero bytes. A cachedSize of -1 marks the size as not yet computed, so the next
     * getSerializedSize counts again.
     */
    public GameCircleMessageProto clear() {
        svrMsgId = 0;
        circleId = 0;
        topicId = 0;
        type = 0;
        commentId = 0;
        sender = null;
        // Strings start as "" and not null, because writeTo and computeSerializedSize call equals
        // on them.
        commentContent = "";
        repliedCommentId = 0;
        repliedCommentContent = "";
        repliedSender = null;
        msgTime = 0;
        sysMsgType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values (0, "" and null) are left out, so a reader cannot tell a 0 that was sent
        // from one that was never set.
        if (svrMsgId != 0) {
            output.writeUInt32(1, svrMsgId);
        }
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        if (type != 0) {
            output.writeUInt32(4, type);
        }
        if (commentId != 0) {
            output.writeUInt32(5, commentId);
        }
        if (sender != null) {
            output.writeMessage(6, sender);
        }
        if (!commentContent.equals("")) {
            output.writeString(7, commentContent);
        }
        if (repliedCommentId != 0) {
            output.writeUInt32(8, repliedCommentId);
        }
        if (!repliedCommentContent.equals("")) {
            output.writeString(9, repliedCommentContent);
        }
        if (repliedSender != null) {
            output.writeMessage(10, repliedSender);
        }
        if (msgTime != 0) {
            output.writeUInt32(11, msgTime);
        }
        if (sysMsgType != 0) {
            output.writeUInt32(12, sysMsgType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base size, then adds exactly the fields that writeTo writes. A condition
        // changed in one method and not the other makes the length prefix disagree with the bytes
        // written.
        int size = super.computeSerializedSize();
        if (svrMsgId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, svrMsgId);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, type);
        }
        if (commentId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, commentId);
        }
        if (sender != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, sender);
        }
        if (!commentContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, commentContent);
        }
        if (repliedCommentId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, repliedCommentId);
        }
        if (!repliedCommentContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, repliedCommentContent);
        }
        if (repliedSender != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, repliedSender);
        }
        if (msgTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, msgTime);
        }
        if (sysMsgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, sysMsgType);
        }
        return size;
    }

    @Override
    public GameCircleMessageProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by 3, plus the wire type. For example, 8
            // is field 1 varint (1<<3|0) and 50 is field 6 length-delimited (6<<3|2). readTag
            // returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    svrMsgId = input.readUInt32();
                    break;
                case 16:
                    circleId = input.readUInt32();
                    break;
                case 24:
                    topicId = input.readUInt32();
                    break;
                case 32:
                    type = input.readUInt32();
                    break;
                case 40:
                    commentId = input.readUInt32();
                    break;
                case 50:
                    // An existing sender is reused, so a second field 6, or a mergeFrom on an
                    // already filled message, merges into it instead of replacing it.
                    if (sender == null) {
                        sender = new ExtraDetail();
                    }
                    input.readMessage(sender);
                    break;
                case 58:
                    // Strings and scalars, unlike the sub-messages, keep only the last value read.
                    commentContent = input.readString();
                    break;
                case 64:
                    repliedCommentId = input.readUInt32();
                    break;
                case 74:
                    repliedCommentContent = input.readString();
                    break;
                case 82:
                    if (repliedSender == null) {
                        repliedSender = new ExtraDetail();
                    }
                    input.readMessage(repliedSender);
                    break;
                case 88:
                    msgTime = input.readUInt32();
                    break;
                case 96:
                    sysMsgType = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped and not kept. parseUnknownField returns false
                    // only on an end-group tag, which also ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GameCircleMessageProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed bytes. The overload below reads
        // from an already open stream until its end.
        return MessageNano.mergeFrom(new GameCircleMessageProto(), data);
    }

    public static GameCircleMessageProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GameCircleMessageProto().mergeFrom(input);
    }
}
