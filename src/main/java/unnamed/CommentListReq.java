/*
 * Builds and parses a protobuf nano request made of an optional BaseRequest and four unsigned
 * integers. writeTo and computeSerializedSize skip a null message and zero numbers in the same
 * order, so sizes match the bytes written. mergeFrom reads tags until input ends, and parseFrom
 * creates a fresh request from bytes or from a stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Topic comment page request (command 306).
 */
public final class CommentListReq extends MessageNano {
    /**
     * baseReq is null after clear and then left out of the output.
     */
    public BaseRequest baseReq;
    public int circleId;
    public int topicId;
    /**
     * A startIndex or pageCount of 0 is not written, so a receiver sees it as unset, the same as
     * the default.
     */
    public int startIndex;
    public int pageCount;

    public CommentListReq() {
        clear();
    }

    public CommentListReq clear() {
        baseReq = null;
        circleId = 0;
        topicId = 0;
        startIndex = 0;
        pageCount = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // writeUInt32 writes the int's bits as an unsigned varint. A negative value is encoded at
        // full varint length rather than rejected.
        if (circleId != 0) {
            output.writeUInt32(2, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        if (startIndex != 0) {
            output.writeUInt32(4, startIndex);
        }
        if (pageCount != 0) {
            output.writeUInt32(5, pageCount);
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
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (startIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, startIndex);
        }
        if (pageCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, pageCount);
        }
        return size;
    }

    @Override
    public CommentListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A second field 1 merges into the existing baseReq. Tags 16, 24, 32 and 40 carry
                // fields 2 to 5 as varints and overwrite their values.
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
                    topicId = input.readUInt32();
                    break;
                case 32:
                    startIndex = input.readUInt32();
                    break;
                case 40:
                    pageCount = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false from the library ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array; read errors surface as InvalidProtocolBufferNanoException.
     */
    public static CommentListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommentListReq(), data);
    }

    public static CommentListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommentListReq().mergeFrom(input);
    }
}
