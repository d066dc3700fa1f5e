/*
 * Holds an optional StatusReport header plus two separate repeated GameInfoProto lists, stored as
 * fields 1, 2 and 3 of a protobuf nano message. writeTo emits the fields in number order, and
 * computeSerializedSize must count exactly the same bytes, since an enclosing writer uses that
 * count as the length prefix. mergeFrom reads tags until the input ends or the unknown-field
 * helper returns false. It merges into the header and appends to either list, so two calls on one
 * instance accumulate data rather than replace it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ContentBundle extends MessageNano {

    /**
     * One zero-length array is shared by every caller; double-checked locking on the volatile
     * field creates it at most once.
     */
    private static volatile ContentBundle[] cachedEmpty;

    public static ContentBundle[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ContentBundle[0];
                }
            }
        }
        return cachedEmpty;
    }

    public StatusReport header;

    public GameInfoProto[] items;

    public GameInfoProto[] entries;

    public ContentBundle() {
        clear();
    }

    public ContentBundle clear() {
        header = null;
        // Both lists start as empty arrays rather than null, so the write and size loops find
        // nothing to emit and mergeFrom appends to length zero.
        items = GameInfoProto.emptyArray();
        entries = GameInfoProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Each non-null element becomes its own tag-and-length record under field 2; null slots
        // are skipped, so they vanish after a round trip.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GameInfoProto element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                GameInfoProto element = this.entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            // Each nested message costs a tag, a length varint and its body: a header whose body
            // is 3 bytes adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                GameInfoProto element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                GameInfoProto element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public ContentBundle mergeFrom(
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
                // Tag 18 is field 2, length-delimited. getRepeatedFieldArrayLength counts this
                // record plus any that directly follow with the same tag, then rewinds, so
                // arrayLength is at least 1 and the array grows once per run.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    GameInfoProto[] newArray = new GameInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every element but the last consumes the next tag, which is known to be 18;
                    // the last leaves the following tag for the outer loop. Example: 2 existing
                    // items and 3 new records give length 5, i runs through 2 and 3 here, and slot
                    // 4 is read below.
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
                // Tag 26 is field 3. It uses the same append-by-run steps as field 2, but on
                // entries, so the two lists never mix.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.entries == null ? 0 : this.entries.length;
                    GameInfoProto[] newArray = new GameInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameInfoProto();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static ContentBundle parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentBundle(), data);
    }

    public static ContentBundle parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ContentBundle().mergeFrom(input);
    }
}
