/*
 * Encodes a request of an embedded BaseRequest and two uint32 values as a protobuf nano message.
 * writeTo and computeSerializedSize apply the same presence checks, so the size matches what is
 * written. mergeFrom parses tags until tag 0 and merges into the fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), type (2) and key (3).
 */
public final class SyncReadRequest extends MessageNano {
    public BaseRequest baseReq;
    public int type;
    public int key;

    public SyncReadRequest() {
        this.clear();
    }

    public SyncReadRequest clear() {
        // Null marks the nested request as absent. It is then neither written nor counted.
        this.baseReq = null;
        this.type = 0;
        this.key = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // writeMessage puts the nested size first, which computeMessageSize includes in the total.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.type != 0) {
            output.writeUInt32(2, this.type);
        }
        if (this.key != 0) {
            output.writeUInt32(3, this.key);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
        }
        if (this.key != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.key);
        }
        return size;
    }

    @Override
    public SyncReadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into rather than replaced, so a second field-1
                    // entry combines with the first.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.type = input.readUInt32();
                    break;
                case 24:
                    this.key = input.readUInt32();
                    break;
                default:
                    // A successful skip reaches the end of the switch, and the loop reads the next
                    // tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SyncReadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncReadRequest(), data);
    }
}
