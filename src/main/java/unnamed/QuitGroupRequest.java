/*
 * Encodes a request made of an optional BaseRequest in field 1 and a group id in field 2, using
 * protobuf nano. Callers fill baseReq and groupId and then serialize; writeTo emits only non-null
 * and non-zero fields in field order, and computeSerializedSize adds the same fields so the length
 * it reports matches the bytes written. The two parseFrom helpers build a fresh cleared message
 * and merge the input into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Quit-group request (command 58).
 */
public final class QuitGroupRequest extends MessageNano {
    public BaseRequest baseReq;
    public int groupId;

    public QuitGroupRequest() {
        clear();
    }

    public QuitGroupRequest clear() {
        baseReq = null;
        groupId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        return size;
    }

    @Override
    public QuitGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reusing an existing baseReq means a repeated field 1 in the stream merges
                    // its contents into the first one.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    groupId = input.readUInt32();
                    break;
                default:
                    // Unrecognised tags are skipped and not kept, so serializing again drops them;
                    // false is returned for an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static QuitGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QuitGroupRequest(), data);
    }

    public static QuitGroupRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new QuitGroupRequest().mergeFrom(input);
    }
}
