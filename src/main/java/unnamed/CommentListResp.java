/*
 * Encodes and decodes a page of topic comments: a StatusReport, circle and topic ids, a start
 * index and a repeated list of Node messages. writeTo and computeSerializedSize match field for
 * field, skipping null, zero and null elements alike. mergeFrom appends Node entries to the array
 * already held, so merging two encoded pages into one instance yields a single array holding both.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Topic comment page (command 306).
 */
public final class CommentListResp extends MessageNano {
    /**
     * baseResp is null after clear and then left out of the output.
     */
    public StatusReport baseResp;
    public int circleId;
    public int topicId;
    public int startIndex;
    public Node[] comments;

    public CommentListResp() {
        clear();
    }

    public CommentListResp clear() {
        baseResp = null;
        circleId = 0;
        topicId = 0;
        startIndex = 0;
        // The shared empty array makes the for-each loops run zero times until comments arrive.
        comments = Node.emptyArray();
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
        if (startIndex != 0) {
            output.writeUInt32(4, startIndex);
        }
        // Null elements are skipped here and in computeSerializedSize, so the size prefix stays
        // right.
        if (comments != null) {
            for (Node element : comments) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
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
        if (startIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, startIndex);
        }
        if (comments != null) {
            for (Node element : comments) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    @Override
    public CommentListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // As with the other message field, a repeated field 1 merges into the existing
                    // StatusReport.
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
                    startIndex = input.readUInt32();
                    break;
                // Tag 42 is field 5, length-delimited. The look-ahead count includes this entry
                // and every directly following tag-42 entry. For example, with 4 comments held and
                // 2 entries ahead, newArray has 6 slots: the loop reads slot 4 and the next tag,
                // then slot 5 is read after the loop.
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = comments == null ? 0 : comments.length;
                    Node[] newArray = new Node[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(comments, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Node();
                        input.readMessage(newArray[i]);
                        // This reads the next entry's tag; without it, the next readMessage would
                        // take that tag as message data.
                        input.readTag();
                    }
                    newArray[i] = new Node();
                    input.readMessage(newArray[i]);
                    comments = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; false from the library ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommentListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommentListResp(), data);
    }

    /**
     * Reads from a stream already positioned at this message; the byte array form wraps the whole
     * array.
     */
    public static CommentListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommentListResp().mergeFrom(input);
    }
}
