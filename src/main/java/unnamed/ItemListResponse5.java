/*
 * Pairs an optional StatusReport (field 1) with a repeated list of ErrorDetail entries (field 2)
 * and converts both to and from the protobuf wire format. Serialization skips a null profile and
 * null array slots, and computeSerializedSize applies the same skips so the two agree. Parsing
 * appends each run of consecutive field-2 entries to the existing array, building a larger copy
 * each time rather than growing it in place.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemListResponse5 extends MessageNano {

    private static volatile ItemListResponse5[] emptyArrayCache;
    public static ItemListResponse5[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ItemListResponse5[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public StatusReport profile;

    /**
     * clear sets this to ErrorDetail's shared zero-length array instead of null.
     */
    public ErrorDetail[] items;

    public ItemListResponse5() {
        clear();
    }

    public ItemListResponse5 clear() {
        profile = null;
        items = ErrorDetail.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.profile != null) {
            output.writeMessage(1, this.profile);
        }
        // Each non-null element becomes its own field-2 record. Null slots are left out, so
        // parsing the output can yield fewer entries than this array holds.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ErrorDetail element = this.items[i];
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
        if (this.profile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.profile);
        }
        // Must skip exactly what writeTo skips, or the cached size will not match the bytes
        // written.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ErrorDetail element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ItemListResponse5 mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.profile == null) {
                        this.profile = new StatusReport();
                    }
                    input.readMessage(this.profile);
                    break;
                }
                case 18: {
                    // Read the run of consecutive entries, appending them to any already present
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    // Example: with 2 items already held and a run of 3 records, the new array has
                    // 5 slots. Slots 0 and 1 are copied, and slots 2 to 4 are read below.
                    ErrorDetail[] newArray = new ErrorDetail[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag, which consumes the next
                    // tag 18 in the run. The last element is read outside the loop because the tag
                    // after it belongs to the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ErrorDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ErrorDetail();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
            }
        }
    }

    public static ItemListResponse5 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListResponse5(), data);
    }

    public static ItemListResponse5 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ItemListResponse5().mergeFrom(input);
    }
}
