/*
 * Carries a BaseRequest header, a channel id, a mic mode number, two flags and a nested
 * UInt32Triple, serialized with nano protobuf. writeTo leaves defaults off the wire (null
 * messages, zero numbers, false flags), and computeSerializedSize counts them as zero bytes,
 * because both test each field the same way. mergeFrom fills fields by tag until the input ends
 * and merges repeated nested messages into the instances already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), channelId (2), micMode (3), addSelfToMic (4), lockMicEntry (5) and
 * permissionInfo (6).
 */
public final class SetChannelMicModeReq extends MessageNano {
    public BaseRequest baseReq;
    public int channelId;
    /**
     * Sent as a uint32 varint and not range-checked here; a negative int is written as a five-byte
     * varint.
     */
    public int micMode;
    public boolean addSelfToMic;
    public boolean lockMicEntry;
    public UInt32Triple permissionInfo;

    public SetChannelMicModeReq() {
        this.clear();
    }

    public SetChannelMicModeReq clear() {
        this.baseReq = null;
        this.channelId = 0;
        this.micMode = 0;
        this.addSelfToMic = false;
        this.lockMicEntry = false;
        // null rather than an empty UInt32Triple, so field 6 stays absent until set.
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
        if (this.micMode != 0) {
            output.writeUInt32(3, this.micMode);
        }
        // Both flags are written only when true; each then costs 2 bytes, one for the tag and one
        // for the value.
        if (this.addSelfToMic) {
            output.writeBool(4, this.addSelfToMic);
        }
        if (this.lockMicEntry) {
            output.writeBool(5, this.lockMicEntry);
        }
        // Field 6 is written last, after the flags, in the same field-number order
        // computeSerializedSize counts.
        if (this.permissionInfo != null) {
            output.writeMessage(6, this.permissionInfo);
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
        if (this.micMode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.micMode);
        }
        if (this.addSelfToMic) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.addSelfToMic);
        }
        if (this.lockMicEntry) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.lockMicEntry);
        }
        if (this.permissionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.permissionInfo);
        }
        return size;
    }

    @Override
    public SetChannelMicModeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 40 is field 5 as a varint (5*8+0), and 50 is field 6 length-delimited (6*8+2).
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                case 24:
                    this.micMode = input.readUInt32();
                    break;
                case 32:
                    this.addSelfToMic = input.readBool();
                    break;
                case 40:
                    this.lockMicEntry = input.readBool();
                    break;
                case 50:
                    // Created on first sight and then merged into, so two field-6 entries combine
                    // instead of the second replacing the first.
                    if (this.permissionInfo == null) {
                        this.permissionInfo = new UInt32Triple();
                    }
                    input.readMessage(this.permissionInfo);
                    break;
                default:
                    // Unknown tags are skipped; an end-group tag makes this return early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SetChannelMicModeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance.
        return MessageNano.mergeFrom(new SetChannelMicModeReq(), data);
    }
}
