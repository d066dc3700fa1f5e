/*
 * Holds a response made of a StatusReport header, a list type, a repeated list of ConfigSettings
 * and a total, and encodes and decodes it as protobuf. writeTo and computeSerializedSize walk the
 * same fields under the same conditions, so the size used for length prefixes matches the bytes
 * written. mergeFrom appends decoded channels to whatever array is already present instead of
 * replacing it, so merging two inputs concatenates their channel lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), listType (2), channels (3) and total (4).
 */
public final class RequestChannelListResp extends MessageNano {
    public StatusReport header;
    public int listType;
    public ConfigSettings[] channels;
    public int total;

    public RequestChannelListResp() {
        this.clear();
    }

    public RequestChannelListResp clear() {
        this.header = null;
        this.listType = 0;
        // The default is an empty array rather than null; mergeFrom grows it by copying into a
        // larger array.
        this.channels = ConfigSettings.emptyArray();
        this.total = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.listType != 0) {
            output.writeUInt32(2, this.listType);
        }
        // Each non-null element becomes its own field-3 entry. Null slots are skipped, so they do
        // not survive a round trip, and an empty array writes nothing.
        if (this.channels != null && this.channels.length > 0) {
            for (int i = 0; i < this.channels.length; i++) {
                ConfigSettings element = this.channels[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.total != 0) {
            output.writeUInt32(4, this.total);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.listType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.listType);
        }
        // Must mirror the loop in writeTo element for element, including the null skip, or the
        // computed size will not match the bytes written.
        if (this.channels != null && this.channels.length > 0) {
            for (int i = 0; i < this.channels.length; i++) {
                ConfigSettings element = this.channels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.total != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.total);
        }
        return size;
    }

    @Override
    public RequestChannelListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.listType = input.readUInt32();
                    break;
                // Tag 26 is field 3, length-delimited. getRepeatedFieldArrayLength counts this
                // entry plus any that follow it directly with the same tag, then rewinds, so the
                // array is grown once for the whole run.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // For example, if two channels are already held and a run of three entries
                    // arrives, the new array has five slots, and the first two are copied over.
                    int i = this.channels == null ? 0 : this.channels.length;
                    ConfigSettings[] newArray = new ConfigSettings[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.channels, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by reading the next tag, which the
                    // count already showed is 26. The last element is read without consuming a
                    // tag, so the outer loop sees whatever follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ConfigSettings();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ConfigSettings();
                    input.readMessage(newArray[i]);
                    this.channels = newArray;
                    break;
                }
                // Tag 32 is field 4 as a varint (4 << 3), so the last occurrence wins.
                case 32:
                    this.total = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag makes the skip return false and
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. An empty array gives a message
     * whose channels array is empty.
     */
    public static RequestChannelListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RequestChannelListResp(), data);
    }
}
