/*
 * Holds a protobuf nano message that pairs a status and a channel snapshot with the channel id,
 * the member count, a list of ClientInfo messages and a last sequence number. writeTo and
 * computeSerializedSize walk the same fields in the same order with the same skip rules, so the
 * written bytes match the computed size. mergeFrom appends each run of field-5 entries to the
 * messages array and overwrites the scalar fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with result (1), snapshot (2), channelId (3), memberCount (4), messages (5) and lastSeq
 * (6).
 */
public final class ChannelMsgPack extends MessageNano {
    public StatusReport result;
    public ChannelSnapshot snapshot;
    public int channelId;
    public int memberCount;
    public ClientInfo[] messages;
    public int lastSeq;

    public ChannelMsgPack() {
        this.clear();
    }

    public ChannelMsgPack clear() {
        this.result = null;
        this.snapshot = null;
        this.channelId = 0;
        this.memberCount = 0;
        // An empty list is the shared zero-length array, not null.
        this.messages = ClientInfo.emptyArray();
        this.lastSeq = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.result != null) {
            output.writeMessage(1, this.result);
        }
        if (this.snapshot != null) {
            output.writeMessage(2, this.snapshot);
        }
        // Zero values of channelId, memberCount and lastSeq are omitted, and after parsing they
        // read back as 0 anyway.
        if (this.channelId != 0) {
            output.writeUInt32(3, this.channelId);
        }
        if (this.memberCount != 0) {
            output.writeUInt32(4, this.memberCount);
        }
        // Each non-null element is written as its own field-5 entry; null slots are skipped both
        // here and in the size count.
        if (this.messages != null && this.messages.length > 0) {
            for (int i = 0; i < this.messages.length; i++) {
                ClientInfo element = this.messages[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (this.lastSeq != 0) {
            output.writeUInt32(6, this.lastSeq);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
        }
        if (this.snapshot != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.snapshot);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.channelId);
        }
        if (this.memberCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.memberCount);
        }
        if (this.messages != null && this.messages.length > 0) {
            for (int i = 0; i < this.messages.length; i++) {
                ClientInfo element = this.messages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.lastSeq != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.lastSeq);
        }
        return size;
    }

    @Override
    public ChannelMsgPack mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 24, 32 and 48 are fields 3, 4 and 6 as varints; 10, 18 and 42 are fields 1, 2 and 5,
            // length-delimited.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A nested message that is already present is merged into rather than
                    // replaced.
                    if (this.result == null) {
                        this.result = new StatusReport();
                    }
                    input.readMessage(this.result);
                    break;
                case 18:
                    if (this.snapshot == null) {
                        this.snapshot = new ChannelSnapshot();
                    }
                    input.readMessage(this.snapshot);
                    break;
                case 24:
                    this.channelId = input.readUInt32();
                    break;
                case 32:
                    this.memberCount = input.readUInt32();
                    break;
                case 42: {
                    // Counts how many field-5 entries follow in a row, starting with this one,
                    // without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.messages == null ? 0 : this.messages.length;
                    // New entries go after any parsed earlier: with 2 earlier messages and a run
                    // of 3, the array grows to 5, with slots 0 and 1 copied over.
                    ClientInfo[] newArray = new ClientInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.messages, 0, newArray, 0, i);
                    }
                    // All but the last entry of the run are read here, each followed by reading
                    // its next tag, which is the next entry's 42; in the example these are slots 2
                    // and 3.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ClientInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without taking the tag that follows, which the outer
                    // loop's readTag then reads; in the example this fills slot 4.
                    newArray[i] = new ClientInfo();
                    input.readMessage(newArray[i]);
                    this.messages = newArray;
                    break;
                }
                case 48:
                    this.lastSeq = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ChannelMsgPack parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelMsgPack(), data);
    }
}
