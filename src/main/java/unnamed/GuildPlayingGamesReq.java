/*
 * Carries a request header together with a list of local game entries, each a nested message in
 * repeated field 2. writeTo and computeSerializedSize walk the list the same way, skipping a null
 * list and null entries, so the size matches the written bytes. mergeFrom appends each run of
 * field-2 records to the entries already held, so parsing into a filled object extends its list.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and localGames (2).
 */
public final class GuildPlayingGamesReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * clear() sets this to the shared empty array; null entries are skipped when writing.
     */
    public BatchItem[] localGames;

    public GuildPlayingGamesReq() {
        this.clear();
    }

    public GuildPlayingGamesReq clear() {
        this.baseReq = null;
        this.localGames = BatchItem.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // The length test only skips an empty loop; an empty list writes nothing either way.
        if (this.localGames != null && this.localGames.length > 0) {
            for (int i = 0; i < this.localGames.length; i++) {
                BatchItem element = this.localGames[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.localGames != null && this.localGames.length > 0) {
            for (int i = 0; i < this.localGames.length; i++) {
                BatchItem element = this.localGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GuildPlayingGamesReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2, length-delimited (2 << 3 | 2). The run of consecutive field-2
                // tags is counted up front so the array is grown once, and entries already held
                // are copied first. Example: with none held and 1 record, the array has 1 slot,
                // the loop body is skipped and slot 0 is filled by the final read.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.localGames == null ? 0 : this.localGames.length;
                    BatchItem[] newArray = new BatchItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.localGames, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BatchItem();
                        input.readMessage(newArray[i]);
                        // Consumes the field-2 tag of the next record in the run counted above.
                        input.readTag();
                    }
                    // The last record is read without consuming a tag, so the outer loop's readTag
                    // sees the next field.
                    newArray[i] = new BatchItem();
                    input.readMessage(newArray[i]);
                    this.localGames = newArray;
                    break;
                }
                // With no break, control leaves the switch and the loop reads the next tag, as in
                // the other cases.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a new object; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GuildPlayingGamesReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildPlayingGamesReq(), data);
    }
}
