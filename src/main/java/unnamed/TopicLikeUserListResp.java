/*
 * Encodes and decodes a protobuf nano message holding a status report, two uint32 ids and a
 * repeated list of user name strings. writeTo and computeSerializedSize skip the same values (a
 * null report, zero ids, null array entries), so the precomputed length agrees with the bytes
 * written. mergeFrom reads tags until end of input and appends incoming names to any names already
 * held. The static parseFrom helpers start from a freshly cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Users who liked a topic (command 310).
 */
public final class TopicLikeUserListResp extends MessageNano {
    public StatusReport baseResp;
    public int circleId;
    public int topicId;
    public String[] userNames;

    public TopicLikeUserListResp() {
        clear();
    }

    public TopicLikeUserListResp clear() {
        baseResp = null;
        circleId = 0;
        topicId = 0;
        userNames = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the size as not yet computed, so a size cached before the reset is not reused.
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
        // Null entries are skipped here and in computeSerializedSize alike, so ["a", null, "b"] is
        // written as two field-4 strings and parses back as two elements.
        if (userNames != null) {
            for (String element : userNames) {
                if (element != null) {
                    output.writeString(4, element);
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
        if (userNames != null) {
            for (String element : userNames) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public TopicLikeUserListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. An existing baseResp is merged into rather
                // than replaced, so a second occurrence only overwrites the fields it carries.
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
                    topicId = input.readUInt32();
                    break;
                // Tag 34 is field 4, length-delimited. getRepeatedFieldArrayLength counts the
                // consecutive tag-34 entries first, so the array is sized once: with 2 names held
                // and 3 arriving, newArray has 5 slots and indices 2 to 4 are filled.
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = userNames == null ? 0 : userNames.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userNames, 0, newArray, 0, i);
                    }
                    // Each readTag consumes the next tag-34 of the counted run. The last value is
                    // read after the loop so the tag following the run is left for the outer
                    // readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    userNames = newArray;
                    break;
                }
                // Unknown tags are skipped, and a false return on an end-group tag ends this
                // message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TopicLikeUserListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TopicLikeUserListResp(), data);
    }

    public static TopicLikeUserListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TopicLikeUserListResp().mergeFrom(input);
    }
}
