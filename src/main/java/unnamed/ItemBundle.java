/*
 * Combines an optional StatusReport header (field 1) with a repeated GameInfoProto list (field 2)
 * in a protobuf nano message. Writing emits the header first, then each non-null item. The size
 * method mirrors that exactly, because enclosing messages write its length before its bytes.
 * Parsing loops over tags, merging the header and appending items, and stops at the end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemBundle extends MessageNano {

    /**
     * A cached empty array is shared by every caller and created lazily with double-checked
     * locking.
     */
    private static volatile ItemBundle[] cachedEmpty;

    public static ItemBundle[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ItemBundle[0];
                }
            }
        }
        return cachedEmpty;
    }

    public StatusReport header;

    public GameInfoProto[] items;

    public ItemBundle() {
        clear();
    }

    public ItemBundle clear() {
        header = null;
        // Clearing resets items to the shared empty array, so a cleared instance serializes only
        // what mergeFrom adds later.
        items = GameInfoProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GameInfoProto element = this.items[i];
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
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // Counts one tag-and-length record per non-null item, matching the writeTo loop above; the
        // two must stay in step.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GameInfoProto element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ItemBundle mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tag 18 (field 2, length-delimited) starts a run of items; the helper counts the
                // whole run of identical tags without consuming it.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Appending keeps items from earlier runs or earlier mergeFrom calls. With 4
                    // items held and a run of 1, the loop below does not execute and slot 4 is
                    // filled directly.
                    int i = this.items == null ? 0 : this.items.length;
                    GameInfoProto[] newArray = new GameInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameInfoProto();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                default: {
                    // An unknown field is skipped; a false return, as for an end-group tag, ends
                    // the message early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ItemBundle parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh ItemBundle and throws
        // InvalidProtocolBufferNanoException if the bytes are malformed.
        return MessageNano.mergeFrom(new ItemBundle(), data);
    }

    public static ItemBundle parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ItemBundle().mergeFrom(input);
    }
}
