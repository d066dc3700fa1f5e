/*
 * Carries a status header plus channel id, mode and two flags, converting them to and from
 * protobuf wire bytes. writeTo and computeSerializedSize test the same fields in the same order
 * and skip any field left at its default, so the two must change together. mergeFrom loops over
 * tags until the input ends, and clear resets every field and the cached size.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), channelId (2), mode (3), lockMicEntry (4) and addSelfToMic (5).
 */
public final class SetChannelMicModeResp extends MessageNano {
    public StatusReport header;
    public int channelId;
    public int mode;
    public boolean lockMicEntry;
    public boolean addSelfToMic;

    public SetChannelMicModeResp() {
        this.clear();
    }

    public SetChannelMicModeResp clear() {
        this.header = null;
        this.channelId = 0;
        this.mode = 0;
        this.lockMicEntry = false;
        this.addSelfToMic = false;
        // -1 marks the cached size as stale, so the next size query reruns computeSerializedSize.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Zero is omitted, so a reader sees an explicit 0 and an absent field the same way.
        if (this.channelId != 0) {
            output.writeUInt32(2, this.channelId);
        }
        if (this.mode != 0) {
            output.writeUInt32(3, this.mode);
        }
        // Only true is written; false is the default and takes no bytes.
        if (this.lockMicEntry) {
            output.writeBool(4, this.lockMicEntry);
        }
        if (this.addSelfToMic) {
            output.writeBool(5, this.addSelfToMic);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each branch must mirror its condition in writeTo, or the reported size will not match
        // the bytes written.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.mode);
        }
        if (this.lockMicEntry) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.lockMicEntry);
        }
        if (this.addSelfToMic) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.addSelfToMic);
        }
        return size;
    }

    @Override
    public SetChannelMicModeResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type: 10 is field 1
            // length-delimited, and 16, 24, 32 and 40 are fields 2 to 5 as varints.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second header entry merges into the existing object instead of replacing
                    // it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                case 24:
                    this.mode = input.readUInt32();
                    break;
                case 32:
                    this.lockMicEntry = input.readBool();
                    break;
                case 40:
                    this.addSelfToMic = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped; false signals an end-group tag, which ends the
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SetChannelMicModeResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetChannelMicModeResp(), data);
    }
}
