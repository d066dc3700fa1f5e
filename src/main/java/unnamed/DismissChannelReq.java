/*
 * Carries a channel dismissal request as a protobuf nano message: a nested base request, the
 * channel id and a nested permission triple. Nested messages are written only when non-null, and
 * the id only when non-zero. computeSerializedSize applies the same conditions, so the size
 * matches the bytes written. parseFrom starts from a cleared instance, and mergeFrom fills fields
 * as their tags arrive.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), channelId (2) and permissionInfo (3).
 */
public final class DismissChannelReq extends MessageNano {
    public BaseRequest baseReq;
    public int channelId;
    public UInt32Triple permissionInfo;

    public DismissChannelReq() {
        this.clear();
    }

    public DismissChannelReq clear() {
        // Nested messages reset to null rather than to empty instances, so a cleared request
        // writes neither field 1 nor field 3.
        this.baseReq = null;
        this.channelId = 0;
        this.permissionInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.channelId != 0) {
            output.writeUInt32(2, this.channelId);
        }
        if (this.permissionInfo != null) {
            output.writeMessage(3, this.permissionInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
        }
        if (this.permissionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.permissionInfo);
        }
        return size;
    }

    @Override
    public DismissChannelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 is merged into the existing base request instead of
                    // replacing it, as protobuf does for embedded messages.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 16 is field 2 as a varint; a later occurrence overwrites the earlier channel
                // id.
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                case 26:
                    // Field 3 follows the same rule: the triple is created when first seen and
                    // later copies are merged into it.
                    if (this.permissionInfo == null) {
                        this.permissionInfo = new UInt32Triple();
                    }
                    input.readMessage(this.permissionInfo);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DismissChannelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DismissChannelReq(), data);
    }
}
