/*
 * Holds a status header, three lists of game details and three strings as a protobuf nano message.
 * writeTo emits fields in number order 1 to 7, and computeSerializedSize repeats the same null and
 * empty checks so its total matches. mergeFrom dispatches on tags 10 to 58 and grows each list by
 * whole runs of consecutive entries. Lists are appended to, not replaced, across merges, and
 * strings keep the last value read.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), topGames (2), popularGames (3), newGames (4), cfGameId (5), cfGameName
 * (6) and cfGameDesc (7).
 */
public final class GetGameTabListResp extends MessageNano {
    public StatusReport header;
    public GameDetailPb[] topGames;
    public GameDetailPb[] popularGames;
    public GameDetailPb[] newGames;
    public String cfGameId;
    public String cfGameName;
    public String cfGameDesc;

    public GetGameTabListResp() {
        this.clear();
    }

    public GetGameTabListResp clear() {
        this.header = null;
        // Each list starts as the shared empty array and each string as "", so the writers can
        // call length and equals without null checks.
        this.topGames = GameDetailPb.emptyArray();
        this.popularGames = GameDetailPb.emptyArray();
        this.newGames = GameDetailPb.emptyArray();
        this.cfGameId = "";
        this.cfGameName = "";
        this.cfGameDesc = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Each list is written as one field entry per non-null element. A list of 4 under field 2
        // therefore produces four separate length-delimited entries with tag 18.
        if (this.topGames != null && this.topGames.length > 0) {
            for (int i = 0; i < this.topGames.length; i++) {
                GameDetailPb element = this.topGames[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.popularGames != null && this.popularGames.length > 0) {
            for (int i = 0; i < this.popularGames.length; i++) {
                GameDetailPb element = this.popularGames[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.newGames != null && this.newGames.length > 0) {
            for (int i = 0; i < this.newGames.length; i++) {
                GameDetailPb element = this.newGames[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // The three strings are skipped when empty. They must be kept non-null, because equals is
        // called on each of them.
        if (!this.cfGameId.equals("")) {
            output.writeString(5, this.cfGameId);
        }
        if (!this.cfGameName.equals("")) {
            output.writeString(6, this.cfGameName);
        }
        if (!this.cfGameDesc.equals("")) {
            output.writeString(7, this.cfGameDesc);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // Mirrors the loops in writeTo element for element. Any change to which elements are
        // written must be made in both places, or the length prefix of an enclosing message will
        // not match its bytes.
        if (this.topGames != null && this.topGames.length > 0) {
            for (int i = 0; i < this.topGames.length; i++) {
                GameDetailPb element = this.topGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.popularGames != null && this.popularGames.length > 0) {
            for (int i = 0; i < this.popularGames.length; i++) {
                GameDetailPb element = this.popularGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.newGames != null && this.newGames.length > 0) {
            for (int i = 0; i < this.newGames.length; i++) {
                GameDetailPb element = this.newGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (!this.cfGameId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.cfGameId);
        }
        if (!this.cfGameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.cfGameName);
        }
        if (!this.cfGameDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.cfGameDesc);
        }
        return size;
    }

    @Override
    public GetGameTabListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 18: {
                    // Reads ahead to count the run of consecutive tag-18 entries, then sizes one
                    // array for the old and new entries together. For example, 1 existing top game
                    // and 2 incoming gives length 3, with the new entries at indexes 1 and 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.topGames == null ? 0 : this.topGames.length;
                    GameDetailPb[] newArray = new GameDetailPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.topGames, 0, newArray, 0, i);
                    }
                    // The inner readTag consumes the 18 that starts the next entry. The final
                    // entry is read after the loop, so the tag following the run is left for the
                    // outer switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameDetailPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameDetailPb();
                    input.readMessage(newArray[i]);
                    this.topGames = newArray;
                    break;
                }
                case 26: {
                    // Same run handling for field 3, whose wire tag is 26 = 3 << 3 | 2. The tag
                    // passed here matches the case label, so the counted run contains only
                    // popularGames entries.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.popularGames == null ? 0 : this.popularGames.length;
                    GameDetailPb[] newArray = new GameDetailPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.popularGames, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameDetailPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameDetailPb();
                    input.readMessage(newArray[i]);
                    this.popularGames = newArray;
                    break;
                }
                case 34: {
                    // Same handling for field 4, tag 34. Each case writes only its own array, so
                    // runs of fields 2, 3 and then 2 again each append to the right list in order.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.newGames == null ? 0 : this.newGames.length;
                    GameDetailPb[] newArray = new GameDetailPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.newGames, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameDetailPb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameDetailPb();
                    input.readMessage(newArray[i]);
                    this.newGames = newArray;
                    break;
                }
                // Tags 42, 50 and 58 are fields 5, 6 and 7, all length-delimited strings; a
                // repeated entry overwrites the earlier value.
                case 42:
                    this.cfGameId = input.readString();
                    break;
                case 50:
                    this.cfGameName = input.readString();
                    break;
                case 58:
                    this.cfGameDesc = input.readString();
                    break;
                // Other tags are skipped without being kept, so passing a message through this
                // class drops fields it does not know.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a new message and fills it from the whole array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GetGameTabListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetGameTabListResp(), data);
    }
}
