/*
 * Encodes an optional BaseRequest (field 1) followed by a repeated BatchItem list (field 2) as a
 * protobuf nano message, and decodes the same layout. Size computation and writing visit the
 * fields in the same order and skip the same nulls, which keeps nested length prefixes accurate.
 * mergeFrom appends decoded BatchItems to whatever entries the instance already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ListRequest3 extends MessageNano {

    /**
     * A single zero-length array is shared; the volatile field makes its lazy creation under the
     * shared lock visible across threads.
     */
    private static volatile ListRequest3[] cachedEmpty;

    public static ListRequest3[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new ListRequest3[0];
                }
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;

    public BatchItem[] entries;

    public ListRequest3() {
        clear();
    }

    public ListRequest3 clear() {
        baseReq = null;
        // An empty array, never null after clear, lets the length checks and the append path treat
        // a fresh instance like any other.
        entries = BatchItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Entries are written in array order, each as its own field-2 record; null slots are
        // dropped.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                BatchItem element = this.entries[i];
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
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                BatchItem element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public ListRequest3 mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Field 1 arrives as tag 10; if a BaseRequest already exists, the new data
                    // merges into it field by field.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 18: {
                    // The run length comes from looking ahead over repeated tag-18 records. The
                    // tag just read counts as the first, so arrayLength is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.entries == null ? 0 : this.entries.length;
                    BatchItem[] newArray = new BatchItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    // Each pass reads one BatchItem and then consumes the tag that precedes the
                    // next one; the last item is read below without that extra tag read. With 0
                    // existing entries and a run of 2, the loop reads slot 0 and slot 1 is read
                    // after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BatchItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new BatchItem();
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

    public static ListRequest3 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRequest3(), data);
    }

    public static ListRequest3 parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ListRequest3().mergeFrom(input);
    }
}
