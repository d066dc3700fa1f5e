/*
 * Holds a response message of a StatusReport, two unsigned 32-bit numbers and a repeated list of
 * ClientConfig entries, and converts it to and from protobuf nano wire bytes. Zero numbers, a null
 * status and null list entries are left off the wire, and an empty list writes nothing. mergeFrom
 * appends parsed entries to any already in topics, so parsing into a used object keeps the old
 * entries unless clear runs first. writeTo and computeSerializedSize skip the same cases, so the
 * computed size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A user's topic page (command 309).
 */
public final class UserTopicListResp extends MessageNano {
    public StatusReport baseResp;
    public int uid;
    public int topicId;
    public ClientConfig[] topics;

    public UserTopicListResp() {
        clear();
    }

    public UserTopicListResp clear() {
        baseResp = null;
        uid = 0;
        topicId = 0;
        // An empty array rather than null, so writers see no entries and the merge starts counting
        // from zero.
        topics = ClientConfig.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (uid != 0) {
            output.writeUInt32(2, uid);
        }
        if (topicId != 0) {
            output.writeUInt32(3, topicId);
        }
        if (topics != null) {
            // Each non-null entry goes out as its own field-4 message; a null entry is dropped,
            // not written as an empty message.
            for (ClientConfig element : topics) {
                if (element != null) {
                    output.writeMessage(4, element);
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
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, topicId);
        }
        if (topics != null) {
            for (ClientConfig element : topics) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public UserTopicListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    uid = input.readUInt32();
                    break;
                case 24:
                    topicId = input.readUInt32();
                    break;
                case 34: {
                    // Counts how many field-4 tags follow in a row, this one included, without
                    // consuming them, so the array grows once per run rather than once per entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = topics == null ? 0 : topics.length;
                    ClientConfig[] newArray = new ClientConfig[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(topics, 0, newArray, 0, i);
                    }
                    // Example: two existing topics and three on the wire give length 5. Indexes 2
                    // and 3 are read here, each followed by reading the next repeated tag. Index 4
                    // is read after the loop, so the outer loop reads whatever tag follows the
                    // run.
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
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UserTopicListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserTopicListResp(), data);
    }

    public static UserTopicListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserTopicListResp().mergeFrom(input);
    }
}
