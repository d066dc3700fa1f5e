/*
 * Holds the star level answer as a nano protobuf message: an embedded StatusReport, the level, a
 * URL string and repeated GuildScoreItem entries. writeTo and computeSerializedSize skip the same
 * defaults and null elements, so the counted size matches the written bytes. mergeFrom appends
 * repeated items to those already present rather than replacing them. The parseFrom helpers start
 * from a fresh, cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild star level answer (command 350) with its score items.
 */
public final class GuildStarLevelResponse extends MessageNano {
    public StatusReport baseResp;
    public int starLevel;
    public String levelUrl;
    /**
     * Set to the shared GuildScoreItem.emptyArray by clear; mergeFrom replaces it with a new,
     * larger array instead of writing into it.
     */
    public GuildScoreItem[] scores;

    public GuildStarLevelResponse() {
        clear();
    }

    public GuildStarLevelResponse clear() {
        baseResp = null;
        starLevel = 0;
        levelUrl = "";
        scores = GuildScoreItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (starLevel != 0) {
            output.writeUInt32(2, starLevel);
        }
        if (!levelUrl.equals("")) {
            output.writeString(3, levelUrl);
        }
        // Null entries are skipped here and in computeSerializedSize alike, so both count the same
        // items.
        if (scores != null) {
            for (GuildScoreItem element : scores) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (starLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, starLevel);
        }
        if (!levelUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, levelUrl);
        }
        if (scores != null) {
            for (GuildScoreItem element : scores) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildStarLevelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field-1 entry merges into the existing StatusReport instead of
                    // replacing it.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    starLevel = input.readUInt32();
                    break;
                case 26:
                    levelUrl = input.readString();
                    break;
                // Tag 34 is field 4, length-delimited (4*8+2).
                case 34: {
                    // Counts how many tag-34 entries follow back to back, then leaves the stream
                    // at the first one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // Items parsed earlier stay in front; e.g. 2 existing items plus 3 new ones
                    // give a 5-element array with the new items at indexes 2 to 4.
                    int i = scores == null ? 0 : scores.length;
                    GuildScoreItem[] newArray = new GuildScoreItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(scores, 0, newArray, 0, i);
                    }
                    // After each item but the last, readTag consumes the next tag-34 marker; the
                    // last item is read outside the loop, so the outer loop sees whatever tag
                    // follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildScoreItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildScoreItem();
                    input.readMessage(newArray[i]);
                    scores = newArray;
                    break;
                }
                default:
                    // A false return (an end-group tag) stops parsing and keeps what has been read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Malformed data raises InvalidProtocolBufferNanoException instead of returning a partial
     * message.
     */
    public static GuildStarLevelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildStarLevelResponse(), data);
    }

    public static GuildStarLevelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildStarLevelResponse().mergeFrom(input);
    }
}
