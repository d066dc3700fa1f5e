/*
 * Holds a response made of a nested header and two repeated lists, topGames and gameCircles, and
 * converts it to and from the protobuf nano wire format. clear resets every field and the cached
 * size. writeTo emits fields in number order, each list element as its own record.
 * computeSerializedSize totals the same records under the same null checks. mergeFrom dispatches
 * on each tag and appends each run of list records to the matching array. Parsing into an object
 * that was not cleared therefore keeps the earlier entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), topGames (2) and gameCircles (3).
 */
public final class GetMainPageResp extends MessageNano {
    public StatusReport header;
    public ItemDetail2[] topGames;
    public GameCircleProto[] gameCircles;

    public GetMainPageResp() {
        this.clear();
    }

    public GetMainPageResp clear() {
        this.header = null;
        // Both lists start from each element type's emptyArray rather than null; the null checks
        // in writeTo still cover a caller setting them to null later.
        this.topGames = ItemDetail2.emptyArray();
        this.gameCircles = GameCircleProto.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // All topGames records are written before any gameCircles record, in array order.
        if (this.topGames != null && this.topGames.length > 0) {
            for (int i = 0; i < this.topGames.length; i++) {
                ItemDetail2 element = this.topGames[i];
                if (element != null) {
                    // Null elements are skipped here and in computeSerializedSize alike.
                    output.writeMessage(2, element);
                }
            }
        }
        // Handled separately from topGames with field number 3, so the two lists stay distinct on
        // the wire even though both hold nested messages.
        if (this.gameCircles != null && this.gameCircles.length > 0) {
            for (int i = 0; i < this.gameCircles.length; i++) {
                GameCircleProto element = this.gameCircles[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every skip condition below mirrors writeTo; if they differ, MessageNano's cached size no
        // longer matches the bytes written.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.topGames != null && this.topGames.length > 0) {
            for (int i = 0; i < this.topGames.length; i++) {
                ItemDetail2 element = this.topGames[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.gameCircles != null && this.gameCircles.length > 0) {
            for (int i = 0; i < this.gameCircles.length; i++) {
                GameCircleProto element = this.gameCircles[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetMainPageResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with length-delimited wire type 2; tag 0
            // means input is exhausted.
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
                    // Counts the current field-2 record plus any that follow it back to back, then
                    // rewinds; a run broken by another field is handled as a second run appended
                    // later.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.topGames == null ? 0 : this.topGames.length;
                    ItemDetail2[] newArray = new ItemDetail2[i + arrayLength];
                    // Keeps existing topGames, so entries from earlier runs come first.
                    if (i != 0) {
                        System.arraycopy(this.topGames, 0, newArray, 0, i);
                    }
                    // Every slot but the last reads a message and then the next tag, which the
                    // count guarantees is 18 again.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemDetail2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last slot is read without consuming a tag, so the outer loop sees the
                    // tag that ended the run.
                    newArray[i] = new ItemDetail2();
                    input.readMessage(newArray[i]);
                    this.topGames = newArray;
                    break;
                }
                case 26: {
                    // Same run handling for gameCircles with tag 26. Example: with no existing
                    // circles and one field-3 record, the array length is 1, the inner loop does
                    // not run, and this record is read into index 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.gameCircles == null ? 0 : this.gameCircles.length;
                    GameCircleProto[] newArray = new GameCircleProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gameCircles, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameCircleProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameCircleProto();
                    input.readMessage(newArray[i]);
                    this.gameCircles = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result ends parsing with what has been
                    // read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetMainPageResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a fresh object, so no earlier entries carry over; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetMainPageResp(), data);
    }
}
