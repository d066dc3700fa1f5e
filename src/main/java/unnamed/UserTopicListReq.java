/*
 * Holds a request message of one nested BaseRequest and four unsigned 32-bit numbers, and converts
 * it to and from protobuf nano wire bytes. Callers fill the public fields. The library calls
 * computeSerializedSize before writeTo. parseFrom builds a fresh object and lets mergeFrom fill
 * it. A field left at zero or null is not written, and an absent field reads back as zero or null,
 * so the receiver cannot tell the two apart. Field numbers 1 to 5 must agree across writeTo,
 * computeSerializedSize and mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A user's topic page request (command 309).
 */
public final class UserTopicListReq extends MessageNano {
    public BaseRequest baseReq;
    public int uid;
    public int circleId;
    public int topicId;
    public int size;

    public UserTopicListReq() {
        clear();
    }

    public UserTopicListReq clear() {
        baseReq = null;
        uid = 0;
        circleId = 0;
        topicId = 0;
        size = 0;
        // Minus one marks the cached size as not yet computed, so the library recomputes it after
        // a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (uid != 0) {
            // Written as an unsigned varint: uid 300 takes one tag byte plus two value bytes,
            // while a negative int takes five value bytes as a large unsigned number.
            output.writeUInt32(2, uid);
        }
        if (circleId != 0) {
            output.writeUInt32(3, circleId);
        }
        if (topicId != 0) {
            output.writeUInt32(4, topicId);
        }
        if (this.size != 0) {
            output.writeUInt32(5, this.size);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, circleId);
        }
        if (topicId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, topicId);
        }
        // The local total named size hides the field, so the field must be reached through this;
        // without it the check would test the running total instead.
        if (this.size != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.size);
        }
        return size;
    }

    @Override
    public UserTopicListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field 1 merges into the BaseRequest already held rather than
                    // replacing it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    uid = input.readUInt32();
                    break;
                case 24:
                    circleId = input.readUInt32();
                    break;
                case 32:
                    topicId = input.readUInt32();
                    break;
                case 40:
                    this.size = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped; a false return, as on an end-group tag, stops
                    // parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UserTopicListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserTopicListReq(), data);
    }

    public static UserTopicListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserTopicListReq().mergeFrom(input);
    }
}
