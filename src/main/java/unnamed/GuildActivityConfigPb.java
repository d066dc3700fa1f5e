/*
 * Holds a list of guild activities as repeated field 1 of a protobuf nano message. writeTo and
 * computeSerializedSize iterate the same array and skip the same null entries, so the size always
 * matches the bytes written. mergeFrom appends each run of incoming entries to the current array.
 * Parsing into a cleared instance therefore yields exactly the entries on the wire, in their
 * order.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 28): the guild activities.
 */
public final class GuildActivityConfigPb extends MessageNano {
    public GuildActivityPb[] activities;

    public GuildActivityConfigPb() {
        clear();
    }

    public GuildActivityConfigPb clear() {
        // Starts as GuildActivityPb's shared empty array, so activities is non-null after clear().
        activities = GuildActivityPb.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are dropped, so fewer records can be written than activities.length.
        if (activities != null) {
            for (GuildActivityPb element : activities) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (activities != null) {
            for (GuildActivityPb element : activities) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildActivityConfigPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1, length-delimited; the library counts the run of
                    // consecutive activity entries and rewinds, so one allocation covers the whole
                    // run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = activities == null ? 0 : activities.length;
                    GuildActivityPb[] newArray = new GuildActivityPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(activities, 0, newArray, 0, i);
                    }
                    // Example: with 2 entries held and 2 arriving, newArray has 4 slots; this loop
                    // fills slot 2 and reads the next tag, and slot 3 is filled after the loop so
                    // the following distinct tag reaches the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildActivityPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildActivityPb();
                    input.readMessage(newArray[i]);
                    activities = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GuildActivityConfigPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildActivityConfigPb(), data);
    }

    /**
     * Reads from an existing stream until end of input or an end-group tag.
     */
    public static GuildActivityConfigPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildActivityConfigPb().mergeFrom(input);
    }
}
