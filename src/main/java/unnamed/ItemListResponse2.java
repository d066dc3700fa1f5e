/*
 * Encodes and decodes a list response: an optional StatusReport header (field 1), an unsigned
 * count `total` (field 2) and a repeated list of Group messages (field 3). writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same null entries, so the
 * computed size always matches the bytes written. mergeFrom appends to whatever `items` already
 * holds rather than replacing it. A freshly cleared instance encodes to 2 bytes, the tag and zero
 * value of `total`.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListResponse2 extends MessageNano {
    private static volatile ItemListResponse2[] _emptyArray;

    public static ItemListResponse2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemListResponse2[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;
    public int total;
    /**
     * Starts as the shared empty Group array, not null, so writing and merging need no special
     * first case.
     */
    public Group[] items;

    public ItemListResponse2() {
        clear();
    }

    public ItemListResponse2 clear() {
        this.header = null;
        this.total = 0;
        this.items = Group.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Always written, even when zero, unlike the header, which is omitted when null.
        output.writeUInt32(2, this.total);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Group element = this.items[i];
                // Null slots put there by a caller are dropped on output, so a round trip can
                // return fewer items than were set.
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
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.total);
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Group element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public ItemListResponse2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    // A Java int carries the unsigned 32-bit value, so inputs above 2147483647
                    // read back as negative numbers.
                    this.total = input.readUInt32();
                    break;
                case 26:
                    // Appends the whole run of consecutive field-3 entries to the existing items
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.items == null ? 0 : this.items.length;
                    Group[] newArray = new Group[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every entry except the last reads the following tag, which is known to be
                    // 26. Example: 2 existing items and a run of 3 give a 5-slot array; slots 2
                    // and 3 are read here, and slot 4 is read below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Group();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry skips readTag so that the outer loop's readTag consumes
                    // whatever tag follows the run.
                    newArray[i] = new Group();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
            }
        }
    }

    public static ItemListResponse2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListResponse2(), data);
    }

    public static ItemListResponse2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemListResponse2().mergeFrom(input);
    }
}
