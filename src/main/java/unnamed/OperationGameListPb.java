/*
 * Wraps a repeated list of OperationGamePb entries in protobuf nano form. writeTo and
 * computeSerializedSize walk the same array and skip the same null slots. mergeFrom appends each
 * run of field-1 entries to the existing array, so a reused instance accumulates games unless
 * clear is called first.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with games (1).
 */
public final class OperationGameListPb extends MessageNano {
    public OperationGamePb[] games;

    public OperationGameListPb() {
        this.clear();
    }

    public OperationGameListPb clear() {
        // A shared empty array, not null, so callers can loop over games right after construction.
        this.games = OperationGamePb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.games != null && this.games.length > 0) {
            for (int i = 0; i < this.games.length; i++) {
                OperationGamePb element = this.games[i];
                // Null entries are skipped both on write and in the size, so they disappear on a
                // round trip.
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
        if (this.games != null && this.games.length > 0) {
            for (int i = 0; i < this.games.length; i++) {
                OperationGamePb element = this.games[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public OperationGameListPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts this entry plus those tagged 10 directly after it, without consuming
                    // input, so the result is at least 1 and the final read below always has a
                    // slot.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.games == null ? 0 : this.games.length;
                    OperationGamePb[] newArray = new OperationGamePb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.games, 0, newArray, 0, i);
                    }
                    // Reads every entry except the last, each followed by its next tag, which the
                    // count guarantees is 10; the last entry leaves the next tag for the outer
                    // loop. Example: an empty list and four consecutive entries give four slots,
                    // three read in the loop and one after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OperationGamePb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new OperationGamePb();
                    input.readMessage(newArray[i]);
                    this.games = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static OperationGameListPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OperationGameListPb(), data);
    }
}
