/*
 * Carries a StatusReport header, a total and a list of ChannelMemberPb records, and converts them
 * to and from protobuf nano wire format. After clear(), records points to the shared empty
 * ChannelMemberPb array. writeTo and computeSerializedSize visit the header, the total and each
 * non-null record in the same order, so the precomputed size is exact. mergeFrom appends each run
 * of field-3 records to the existing array, growing it once per run rather than once per record.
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

public final class ResponseWithRepeatedItems extends
        MessageNano {

    /**
     * Shared zero-length array, built lazily under the library lock and published through a
     * volatile field.
     */
    private static volatile ResponseWithRepeatedItems[] _emptyArray;

    public static ResponseWithRepeatedItems[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResponseWithRepeatedItems[0];
                }
            }
        }
        return _emptyArray;
    }

    // message field 1
    public StatusReport header;

    // uint32 field 2
    public int total;

    // repeated message field 3
    public ChannelMemberPb[] records;

    public ResponseWithRepeatedItems() {
        clear();
    }

    public ResponseWithRepeatedItems clear() {
        header = null;
        total = 0;
        // The shared empty array stands in for no records, so records is non-null after clearing.
        records = ChannelMemberPb.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeUInt32(2, total);
        // A null array or null slot is skipped; each remaining record becomes its own field-3
        // entry.
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                ChannelMemberPb element = records[i];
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
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, total);
        // Each non-null record adds a tag, a length prefix and its body; two 5-byte records add 2
        // × (1 + 1 + 5) = 14 bytes.
        if (records != null && records.length > 0) {
            for (int i = 0; i < records.length; i++) {
                ChannelMemberPb element = records[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public ResponseWithRepeatedItems mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    total = input.readUInt32();
                    break;
                }
                case 26: {
                    // Looks ahead to count the back-to-back tag-26 records, counting the one just
                    // seen, then rewinds so nothing is consumed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Records are appended. If records is empty and the run holds one record,
                    // newArray has length 1, the loop is skipped and the final step parses index
                    // 0.
                    int i = records == null ? 0 : records.length;
                    ChannelMemberPb[] newArray = new ChannelMemberPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(records, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelMemberPb();
                        input.readMessage(newArray[i]);
                        // Consumes the following tag 26 so the next readMessage starts on its
                        // payload; the lookahead guarantees it is present.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ChannelMemberPb();
                    // The last record leaves the next tag unread so the outer loop dispatches it.
                    input.readMessage(newArray[i]);
                    records = newArray;
                    break;
                }
            }
        }
    }

    public static ResponseWithRepeatedItems parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses the complete array into a new instance and throws
        // InvalidProtocolBufferNanoException if the bytes are malformed.
        return MessageNano.mergeFrom(new ResponseWithRepeatedItems(), data);
    }

    public static ResponseWithRepeatedItems parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ResponseWithRepeatedItems().mergeFrom(input);
    }
}
