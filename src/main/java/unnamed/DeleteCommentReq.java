/*
 * Encodes and decodes a delete-comment request in protobuf nano wire format. A nested BaseRequest
 * (field 1) is followed by circleId, topicId and commentId as unsigned 32-bit varints in fields 2
 * to 4. writeTo omits a null message and every zero id, and computeSerializedSize mirrors those
 * tests so the reported size equals the written length. Two parseFrom entry points exist, one for
 * a byte array and one for a stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Delete-comment request (command 154).
 */
public final class DeleteCommentReq extends MessageNano {
    public BaseRequest baseReq;
    public int circleId;
    public int topicId;
    public int commentId;

    public DeleteCommentReq() {
        clear();
    }

    public DeleteCommentReq clear() {
        baseReq = null;
        circleId = 0;
        topicId = 0;
        commentId = 0;
        // The cached size is set to -1 because cleared fields change the encoded length.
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
        if (commentId != 0) {
            output.writeUInt32(4, commentId);
        }
        // The base class writes after the declared fields, in the same order computeSerializedSize
        // counts them.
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
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (commentId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, commentId);
        }
        return size;
    }

    @Override
    public DeleteCommentReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags 16, 24 and 32 are fields 2, 3 and 4 with wire type 0, so each case reads
                // one varint. A later duplicate overwrites an earlier value.
                case 16:
                    circleId = input.readUInt32();
                    break;
                case 24:
                    topicId = input.readUInt32();
                    break;
                case 32:
                    commentId = input.readUInt32();
                    break;
                default:
                    // Unrecognised tags are skipped without storing anything. Only an end-group
                    // tag stops the loop here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static DeleteCommentReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteCommentReq(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag or an end-group tag, leaving the
     * stream just past the last field consumed.
     */
    public static DeleteCommentReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeleteCommentReq().mergeFrom(input);
    }
}
