/*
 * Game record with an id, name, package, status, summary, a repeated list of tag strings, a
 * repeated list of NewServerPb entries and a test time string, encoded and decoded with protobuf
 * nano. clear() sets the strings to "" and resets both lists; writeTo then skips every default
 * value, and computeSerializedSize repeats the same checks to size the output. mergeFrom reads
 * until the input ends, overwriting single values and appending to both lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with gameId (1), gameName (2), gamePackage (3), gameStatus (4), summary (5), gameTags
 * (6), newServers (7) and testTime (8).
 */
public final class CircleGamePb extends MessageNano {
    public int gameId;
    /**
     * Must not be null: the write methods call equals on it, as on the other single strings.
     */
    public String gameName;
    public String gamePackage;
    public int gameStatus;
    public String summary;
    public String[] gameTags;
    public NewServerPb[] newServers;
    public String testTime;

    public CircleGamePb() {
        this.clear();
    }

    public CircleGamePb clear() {
        this.gameId = 0;
        this.gameName = "";
        this.gamePackage = "";
        this.gameStatus = 0;
        this.summary = "";
        // gameTags resets to the library's zero-length string array, and newServers through
        // NewServerPb.emptyArray().
        this.gameTags = WireFormatNano.EMPTY_STRING_ARRAY;
        this.newServers = NewServerPb.emptyArray();
        this.testTime = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.gameId != 0) {
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gamePackage.equals("")) {
            output.writeString(3, this.gamePackage);
        }
        if (this.gameStatus != 0) {
            output.writeUInt32(4, this.gameStatus);
        }
        if (!this.summary.equals("")) {
            output.writeString(5, this.summary);
        }
        // Each tag string, empty ones included, is written as its own field-6 entry, so the number
        // of tags survives a round trip.
        if (this.gameTags != null && this.gameTags.length > 0) {
            for (int i = 0; i < this.gameTags.length; i++) {
                output.writeString(6, this.gameTags[i]);
            }
        }
        // Null elements are skipped, so fewer entries than array slots may be written.
        if (this.newServers != null && this.newServers.length > 0) {
            for (int i = 0; i < this.newServers.length; i++) {
                NewServerPb element = this.newServers[i];
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (!this.testTime.equals("")) {
            output.writeString(8, this.testTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each addition below pairs with one write in writeTo under the same condition; for
        // example, gameName "ab" adds 4 bytes: one tag byte (18), one length byte and two UTF-8
        // bytes.
        int size = super.computeSerializedSize();
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        if (!this.gamePackage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gamePackage);
        }
        if (this.gameStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.gameStatus);
        }
        if (!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.summary);
        }
        if (this.gameTags != null && this.gameTags.length > 0) {
            for (int i = 0; i < this.gameTags.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.gameTags[i]);
            }
        }
        if (this.newServers != null && this.newServers.length > 0) {
            for (int i = 0; i < this.newServers.length; i++) {
                NewServerPb element = this.newServers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (!this.testTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.testTime);
        }
        return size;
    }

    @Override
    public CircleGamePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gamePackage = input.readString();
                    break;
                case 32:
                    this.gameStatus = input.readUInt32();
                    break;
                case 42:
                    this.summary = input.readString();
                    break;
                // Tag 50 is field 6, length-delimited. Strings grow the same way as message lists:
                // the run is counted ahead, existing tags are copied to the front, each new string
                // is read followed by the next entry's tag, and the last is read without its
                // following tag. Example: 2 existing tags and 1 new entry give length 3; the loop
                // does not run, and index 2 is read directly.
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.gameTags == null ? 0 : this.gameTags.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gameTags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.gameTags = newArray;
                    break;
                }
                // Tag 58 is field 7; NewServerPb entries are appended the same way, each parsed
                // into a fresh instance.
                case 58: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = this.newServers == null ? 0 : this.newServers.length;
                    NewServerPb[] newArray = new NewServerPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.newServers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NewServerPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NewServerPb();
                    input.readMessage(newArray[i]);
                    this.newServers = newArray;
                    break;
                }
                // Tag 66 is field 8 (8 << 3 | 2); a later occurrence replaces the earlier string.
                case 66:
                    this.testTime = input.readString();
                    break;
                default:
                    // Unknown fields are skipped by the library; false marks an end-group tag and
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a full byte array into a new instance, leaving absent fields at their cleared
     * defaults.
     */
    public static CircleGamePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleGamePb(), data);
    }
}
