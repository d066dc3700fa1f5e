/*
 * Holds a protobuf-nano message with an optional status header, an unsigned code, a repeated list
 * of items and an unsigned total, and converts it to and from the wire format. writeTo and
 * computeSerializedSize walk the fields in the same order under the same null checks, so the size
 * computed for nesting matches the bytes written. mergeFrom reads tags until the end of input and
 * merges into the fields already held, so repeated items are appended rather than replaced. The
 * constructor calls clear, which resets every field to its default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ItemListResponse4 extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray. It is volatile so that a thread seeing it
     * non-null also sees the finished array.
     */
    private static volatile ItemListResponse4[] EMPTY_CACHE;
    public StatusReport header;
    public int code;
    public Item[] items;
    public int total;

    /**
     * Returns one shared empty array, created on the first call under the library's lazy-init
     * lock. The second null check inside the lock stops two threads from each creating one.
     */
    public static ItemListResponse4[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new ItemListResponse4[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public ItemListResponse4() {
        clear();
    }

    public ItemListResponse4 clear() {
        this.header = null;
        this.code = 0;
        this.items = Item.emptyArray();
        this.total = 0;
        // The value -1 marks the cached serialized size as unknown, so it is recomputed after
        // fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // code and total are written even when zero, unlike the header and null items, which are
        // skipped.
        output.writeUInt32(2, this.code);
        if (this.items != null && this.items.length > 0) {
            for (Item element : this.items) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        output.writeUInt32(4, this.total);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        if (this.items != null && this.items.length > 0) {
            for (Item element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        // This must follow writeTo's conditions exactly, or the length prefix of an enclosing
        // message would disagree with the bytes actually written.
        return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.total);
    }

    @Override
    public ItemListResponse4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type. So 10 is field 1
            // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited and 32 is
            // field 4 varint; 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // An existing header is reused, so a second header entry merges into the first
                    // rather than replacing it.
                    if (this.header == null) {
                        StatusReport statusReport = new StatusReport();
                        this.header = statusReport;
                    }
                    input.readMessage(this.header);
                    continue;
                case 16:
                    this.code = input.readUInt32();
                    continue;
                case 26:
                    // Counts how many consecutive field-3 entries follow, so the array grows once
                    // per run. For example, with 2 items already held and a run of 3, the new
                    // array has 5 slots: 2 are copied and slots 2 to 4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run. The last entry is read
                        // after the loop without this, so the outer readTag sees the field that
                        // follows.
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    continue;
                case 32:
                    this.total = input.readUInt32();
                    continue;
                default:
                    // Unknown fields are skipped. A false result stops parsing and returns what
                    // was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public static ItemListResponse4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListResponse4(), data);
    }

    public static ItemListResponse4 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemListResponse4().mergeFrom(input);
    }
}
