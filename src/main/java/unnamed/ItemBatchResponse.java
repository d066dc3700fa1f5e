/*
 * Carries an optional StatusReport header and a repeated list of GuildBaseInfoProto messages as
 * fields 1 and 2 of a protocol buffer nano message. The constructor runs clear, which resets the
 * list to the element type's shared empty array rather than null. writeTo and
 * computeSerializedSize walk the list the same way and skip null entries, so the size matches what
 * is written. mergeFrom appends each run of field 2 records to the existing array and merges
 * repeated header records into one object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public  final class ItemBatchResponse
        extends MessageNano {
    private static volatile ItemBatchResponse[] emptyCache;
    public StatusReport header;
    public GuildBaseInfoProto[] items;

    public static ItemBatchResponse[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemBatchResponse[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemBatchResponse() {
        clear();
    }

    public ItemBatchResponse clear() {
        header = null;
        items = GuildBaseInfoProto.emptyArray();
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // Each element is written as its own tag 18 record, not as one packed block; null slots
        // are dropped, so parsing the bytes back yields a shorter array with no nulls.
        if ((items != null) && (items.length > 0)) {
            for (int i = 0; i < items.length; i++) {
                GuildBaseInfoProto element = items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if ((items != null) && (items.length > 0)) {
            for (int i = 0; i < items.length; i++) {
                GuildBaseInfoProto element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public ItemBatchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 18:
                    // Counts how many consecutive tag 18 records start here without consuming
                    // them, so the array grows once per run instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    GuildBaseInfoProto[] newArray = new GuildBaseInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag, which consumes the next
                    // tag 18; the last is not, so the outer loop reads the tag after the run.
                    // Example: 2 existing items and a run of 3 give length 5, the loop fills slots
                    // 2 and 3, and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildBaseInfoProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GuildBaseInfoProto();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ItemBatchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemBatchResponse(), data);
    }

    public static ItemBatchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemBatchResponse().mergeFrom(input);
    }

}
