/*
 * Encodes a request naming a group and an option value, with a base request in field 1, as
 * protobuf bytes and decodes it back. Zero values and a null baseReq are left out, and
 * computeSerializedSize applies the same tests. mergeFrom assigns each known field while skipping
 * the rest.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Group message option request (command 159).
 */
public final class SetMsgOptionRequest extends MessageNano {
    public BaseRequest baseReq;
    public int groupId;
    public int option;

    public SetMsgOptionRequest() {
        clear();
    }

    public SetMsgOptionRequest clear() {
        baseReq = null;
        groupId = 0;
        // 0 is both the cleared value and the one writeTo omits, so a cleared option never reaches
        // the wire.
        option = 0;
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
        if (option != 0) {
            output.writeUInt32(3, option);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The base class part comes first. Each branch adds the tag plus the varint bytes; for
        // example, groupId 300 costs one tag byte and two varint bytes, 3 in all.
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        if (option != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, option);
        }
        return size;
    }

    @Override
    public SetMsgOptionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Keeps any existing baseReq so repeated field-1 entries merge.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 24:
                    // A repeated option entry overwrites the earlier value; the last one read
                    // wins.
                    option = input.readUInt32();
                    break;
                default:
                    // An end-group tag makes parseUnknownField return false and ends the message
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SetMsgOptionRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetMsgOptionRequest(), data);
    }

    public static SetMsgOptionRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SetMsgOptionRequest().mergeFrom(input);
    }
}
