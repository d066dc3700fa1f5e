/*
 * Holds a list of guild activity messages as repeated protobuf field 1 and converts it to and from
 * the nano wire format. clear gives the list a shared empty array. writeTo and
 * computeSerializedSize walk the same elements, so the cached size matches the written bytes.
 * mergeFrom appends parsed entries to whatever the list already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with guildActivities (1).
 */
public final class GuildActivityListPb extends MessageNano {
    public GuildActivityPb[] guildActivities;

    public GuildActivityListPb() {
        this.clear();
    }

    /**
     * Resets the list to the shared empty array and sets cachedSize to -1 so the next size request
     * recomputes it; the constructor relies on this for its defaults.
     */
    public GuildActivityListPb clear() {
        this.guildActivities = GuildActivityPb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null slots are skipped here and in computeSerializedSize alike, so both agree on the
        // byte count; each element becomes its own length-delimited field 1 entry.
        if (this.guildActivities != null && this.guildActivities.length > 0) {
            for (int i = 0; i < this.guildActivities.length; i++) {
                GuildActivityPb element = this.guildActivities[i];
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
        if (this.guildActivities != null && this.guildActivities.length > 0) {
            for (int i = 0; i < this.guildActivities.length; i++) {
                GuildActivityPb element = this.guildActivities[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildActivityListPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). The count covers this
                // entry and the identical tags right after it, and new entries go after any
                // existing ones, so merging twice concatenates the lists.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.guildActivities == null ? 0 : this.guildActivities.length;
                    GuildActivityPb[] newArray = new GuildActivityPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.guildActivities, 0, newArray, 0, i);
                    }
                    // Every entry but the last also consumes the next repeated tag, and the last
                    // leaves the following tag for the outer readTag. Example: 2 held and 3
                    // incoming give a 5-slot array, with slots 2 and 3 read here and slot 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildActivityPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildActivityPb();
                    input.readMessage(newArray[i]);
                    this.guildActivities = newArray;
                    break;
                }
                default:
                    // parseUnknownField skips a field this class does not know; a false result
                    // ends the parse with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GuildActivityListPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildActivityListPb(), data);
    }
}
