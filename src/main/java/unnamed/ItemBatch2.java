/*
 * Encodes and decodes a protobuf-nano message with an optional nested status header (field 1) and
 * a repeated list of nested messages (field 2). writeTo and computeSerializedSize both skip null
 * list slots, so the size computed matches the bytes written. mergeFrom reads tags until the input
 * ends. It merges into an existing header and appends each run of field-2 entries to the current
 * list. clear restores the defaults and marks the cached size stale.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds a collection of items of the same type.
 */
public final class ItemBatch2 extends MessageNano {
    private static volatile ItemBatch2[] cache;
    /**
     * Returns one shared zero-length array, created once under the library lock.
     */
    public static ItemBatch2[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new ItemBatch2[0];
                }
            }
        }
        return cache;
    }

    public StatusReport header;

    /**
     * Holds the collection of items.
     */
    public InterestGroupListResponsePb[] items;

    public ItemBatch2() {
        clear();
    }

    public ItemBatch2 clear() {
        header = null;
        // Begins as a shared empty array, and parsing appends after its current contents.
        items = InterestGroupListResponsePb.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                InterestGroupListResponsePb element = items[i];
                // Null elements are left out, and computeSerializedSize leaves out the same ones.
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
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                InterestGroupListResponsePb element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ItemBatch2 mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. A false result ends parsing and returns the
                    // message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing header is reused, so a second field-1 occurrence merges into it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    // Counts the run of consecutive field-2 entries so the array grows once. For
                    // example, 1 existing item plus 2 new ones give an array of 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    InterestGroupListResponsePb[] newArray = new InterestGroupListResponsePb[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Reads the tag separating elements. The last element skips this so the outer
                    // loop sees the following tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new InterestGroupListResponsePb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new InterestGroupListResponsePb();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    public static ItemBatch2 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed data raises InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ItemBatch2(), data);
    }

    public static ItemBatch2 parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ItemBatch2().mergeFrom(input);
    }
}
