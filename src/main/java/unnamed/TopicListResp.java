/*
 * Carries a protobuf nano page of topics: a status report, the request's paging values echoed
 * back, a repeated list of ClientConfig messages and a latest topic id. Serialization writes
 * fields in number order, skipping zero ints, a null report and null list entries, with
 * computeSerializedSize mirroring each test so precomputed length prefixes stay correct. mergeFrom
 * appends incoming topics to any already held and returns at end of input. The parseFrom helpers
 * start from a freshly cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Circle topic page (command 303).
 */
public final class TopicListResp extends MessageNano {
    public StatusReport baseResp;
    public int circleId;
    public int reqType;
    public int pageCount;
    public int pagePosition;
    /**
     * clear sets this to ClientConfig's shared empty array, so a response that was never parsed
     * iterates zero topics instead of hitting null.
     */
    public ClientConfig[] topics;
    public int latestTopicId;

    public TopicListResp() {
        clear();
    }

    public TopicListResp clear() {
        baseResp = null;
        circleId = 0;
        reqType = 0;
        pageCount = 0;
        pagePosition = 0;
        topics = ClientConfig.emptyArray();
        latestTopicId = 0;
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
        if (reqType != 0) {
            output.writeUInt32(3, reqType);
        }
        if (pageCount != 0) {
            output.writeUInt32(4, pageCount);
        }
        if (pagePosition != 0) {
            output.writeUInt32(5, pagePosition);
        }
        // Each non-null topic becomes its own length-prefixed field-6 entry; a null element is
        // dropped rather than written as an empty message.
        if (topics != null) {
            for (ClientConfig element : topics) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        // Field 7 is written after the repeated field 6 to keep field-number order; the reader
        // accepts fields in any order.
        if (latestTopicId != 0) {
            output.writeUInt32(7, latestTopicId);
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
        if (reqType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, reqType);
        }
        if (pageCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, pageCount);
        }
        if (pagePosition != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, pagePosition);
        }
        if (topics != null) {
            for (ClientConfig element : topics) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (latestTopicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, latestTopicId);
        }
        return size;
    }

    @Override
    public TopicListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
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
                // Tag 50 is field 6, length-delimited. The run of consecutive tag-50 entries is
                // counted first, each entry gets a new ClientConfig filled by readMessage, and
                // existing topics are copied to the front, so merging pages of 4 and then 3 topics
                // leaves 7.
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = topics == null ? 0 : topics.length;
                    ClientConfig[] newArray = new ClientConfig[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(topics, 0, newArray, 0, i);
                    }
                    // Each readTag consumes the next tag-50 of the counted run. The last message
                    // is read outside the loop so the tag after the run stays unread for the main
                    // loop; when arrayLength is 1 the loop body does not run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ClientConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ClientConfig();
                    input.readMessage(newArray[i]);
                    topics = newArray;
                    break;
                }
                // Tag 56 is (7 << 3) | 0, a varint; a later occurrence overwrites an earlier one.
                case 56:
                    latestTopicId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses one complete message from the array; bytes that do not form a valid message raise
     * InvalidProtocolBufferNanoException.
     */
    public static TopicListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TopicListResp(), data);
    }

    public static TopicListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TopicListResp().mergeFrom(input);
    }
}
