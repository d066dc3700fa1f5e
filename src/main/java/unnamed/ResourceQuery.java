package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ResourceQuery extends MessageNano {
    private static volatile ResourceQuery[] _emptyArray;

    public static ResourceQuery[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResourceQuery[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;
    public String name;
    /**
     * Fields 3 and 4. After clear both hold the library's empty array, and null elements are left
     * out when writing.
     */
    public String[] tags;
    public String[] labels;

    public ResourceQuery() {
        clear();
    }

    public ResourceQuery clear() {
        baseReq = null;
        name = "";
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        labels = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // name is written even when empty (two bytes: tag and zero length) and must be non-null
        // here.
        output.writeString(2, this.name);
        // Elements keep their array order on the wire. All tags entries are written before any
        // labels entry, so writeTo never interleaves the two lists.
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if (this.labels != null && this.labels.length > 0) {
            for (int i = 0; i < this.labels.length; i++) {
                String element = this.labels[i];
                if (element != null) {
                    output.writeString(4, element);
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
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        // Example: tags {"x", "yz"} gives data bytes (1+1)+(1+2)=5, plus 2 tag bytes, for 7. Tag
        // 26 fits in one byte, which is why one byte per element is added.
        if (this.tags != null && this.tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * dataCount;
        }
        // Counted the same way as tags. Tag 34 also fits in one byte.
        if (this.labels != null && this.labels.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.labels.length; i++) {
                String element = this.labels[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public ResourceQuery mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A return value of 0 means the input has ended. Tag 10 is field 1, tag 18 is field 2
            // and tag 26 is field 3, all length-delimited.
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
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    // Counts the back-to-back tag-26 entries starting here without consuming them.
                    // A tags run split by other fields comes through as separate runs, and each
                    // run is appended in turn.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.tags == null ? 0 : this.tags.length;
                    // Example: with tags already {"a"} and a run of 2 entries, newArray has 3
                    // slots. Slot 0 is copied. Slot 1 is read and then its successor's tag is
                    // consumed. Slot 2 is read last.
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, i);
                    }
                    // every element but the last is followed by the next element's tag
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The last read leaves the following tag unread so the outer readTag can
                    // dispatch it.
                    newArray[i] = input.readString();
                    // Assigned only after every read succeeds, so an IOException leaves the
                    // previous array intact.
                    this.tags = newArray;
                    break;
                }
                case 34: {
                    // Uses the same run-append scheme as tags, keyed on tag 34 (field 4,
                    // length-delimited), and kept in a separate array so tags and labels never
                    // mix.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.labels == null ? 0 : this.labels.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    // every element but the last is followed by the next element's tag
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.labels = newArray;
                    break;
                }
            }
        }
    }

    public static ResourceQuery parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Starts from a cleared query, so the lists fill from empty. Malformed input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ResourceQuery(), data);
    }

    public static ResourceQuery parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ResourceQuery().mergeFrom(input);
    }
}
