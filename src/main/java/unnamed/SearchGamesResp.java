/*
 * Holds a game search answer and converts it to and from protobuf nano wire format. writeTo emits
 * the header, games and keyword in field order, leaving out a null header, null game entries and
 * an empty keyword, and computeSerializedSize must add up exactly those same bytes. mergeFrom
 * reads tags until the input ends, merging into an existing header, appending games after any
 * already held and overwriting the keyword.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), games (2) and keyword (3).
 */
public final class SearchGamesResp extends MessageNano {
    /**
     * When several field-1 entries arrive, mergeFrom merges them into this one instance rather
     * than replacing it.
     */
    public StatusReport header;
    public GameInfoProto[] games;
    public String keyword;

    public SearchGamesResp() {
        this.clear();
    }

    public SearchGamesResp clear() {
        this.header = null;
        // Starts empty rather than null; writeTo, the size count and mergeFrom each also accept
        // null.
        this.games = GameInfoProto.emptyArray();
        this.keyword = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.games != null && this.games.length > 0) {
            for (int i = 0; i < this.games.length; i++) {
                GameInfoProto element = this.games[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // keyword must stay non-null because equals is called on it; an empty keyword is not
        // written, so after a round trip it reads back as the empty default.
        if (!this.keyword.equals("")) {
            output.writeString(3, this.keyword);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.games != null && this.games.length > 0) {
            for (int i = 0; i < this.games.length; i++) {
                GameInfoProto element = this.games[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (!this.keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.keyword);
        }
        return size;
    }

    @Override
    public SearchGamesResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18: {
                    // Counts how many field-2 entries follow back to back, starting with the one
                    // whose tag was just read. Example: 2 games already held and 3 consecutive
                    // entries give a new array of 5, with the old 2 copied first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.games == null ? 0 : this.games.length;
                    GameInfoProto[] newArray = new GameInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.games, 0, newArray, 0, i);
                    }
                    // Each element but the last is followed by a readTag that consumes the next
                    // field-2 tag; the last one leaves the following tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameInfoProto();
                    input.readMessage(newArray[i]);
                    this.games = newArray;
                    break;
                }
                case 26:
                    this.keyword = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SearchGamesResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchGamesResp(), data);
    }
}
