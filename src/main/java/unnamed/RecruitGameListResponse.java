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

/**
 * Wire message with header as field 1 and repeated entries as field 2.
 */
public final class RecruitGameListResponse extends MessageNano {
    private static volatile RecruitGameListResponse[] EMPTY_CACHE;
    public StatusReport header;
    public Entry2[] entries;

    public static RecruitGameListResponse[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new RecruitGameListResponse[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public RecruitGameListResponse() {
        clear();
    }

    public RecruitGameListResponse clear() {
        this.header = null;
        // Set to a shared empty array instead of null. Serialization still guards against null and
        // null elements.
        this.entries = Entry2.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Null elements are not written, and computeSerializedSize skips the same ones so that the
        // sizes agree.
        if (this.entries != null && this.entries.length > 0) {
            for (Entry2 element : this.entries) {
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
        if (this.entries != null && this.entries.length > 0) {
            for (Entry2 element : this.entries) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public RecruitGameListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 leaves the switch and reaches the return. Handled fields continue to
                    // the next tag.
                    break;
                case 10:
                    if (this.header == null) {
                        StatusReport statusReport = new StatusReport();
                        this.header = statusReport;
                    }
                    input.readMessage(this.header);
                    continue;
                case 18:
                    // Tag 18 is field 2, length-delimited. Counts the run of consecutive tag-18
                    // entries, then rewinds. Example: with 1 entry held and a run of 2, a 3-slot
                    // array is built and slots 1 and 2 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.entries == null ? 0 : this.entries.length;
                    Entry2[] newArray = new Entry2[(i + arrayLength)];
                    if (i != 0) {
                        // Entries already present are kept, so later runs append rather than
                        // replace.
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Entry2();
                        input.readMessage(newArray[i]);
                        // Consumes the next element's tag. The last element does not, so the outer
                        // loop reads the following tag.
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Entry2();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    continue;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // An end-group tag falls through to the return.
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public static RecruitGameListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecruitGameListResponse(), data);
    }

    public static RecruitGameListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecruitGameListResponse().mergeFrom(input);
    }
}
