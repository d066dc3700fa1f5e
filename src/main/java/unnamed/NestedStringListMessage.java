/*
 * Pairs an optional nested StatusReport (field 1) with a repeated string list (field 2) and
 * encodes both in the nano protobuf wire format. writeTo and computeSerializedSize both skip a
 * null detail and null list entries, so the counted size matches the bytes written. mergeFrom
 * appends incoming strings to the existing values array rather than replacing them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NestedStringListMessage extends MessageNano {

    private static volatile NestedStringListMessage[] _emptyArray;

    public static NestedStringListMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NestedStringListMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport detail;
    public String[] values;

    public NestedStringListMessage() {
        clear();
    }

    public NestedStringListMessage clear() {
        detail = null;
        // Starts from the library's shared empty string array; mergeFrom swaps in a new, larger
        // array instead of writing into this one.
        values = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (detail != null) {
            output.writeMessage(1, detail);
        }
        // Each non-null element becomes its own field-2 entry and null elements are dropped, so
        // the decoded list can be shorter than this array.
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                String element = values[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, detail);
        }
        // Adds one tag byte per non-null element because field 2 fits a one-byte tag; field
        // numbers from 16 up need two. Example: {"ab", null, "c"} gives dataSize (1+2)+(1+1)=5 and
        // dataCount 2, for 7 bytes.
        if (values != null && values.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < values.length; i++) {
                String element = values[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public NestedStringListMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    if (detail == null) {
                        detail = new StatusReport();
                    }
                    input.readMessage(detail);
                    break;
                }
                // getRepeatedFieldArrayLength counts the run of back-to-back field-2 entries
                // starting with the current one, without consuming them. The loop reads each
                // string and then the next field-2 tag. The last string is read without its
                // following tag, which is left for the outer readTag. Example: 2 existing strings
                // and a run of 3 give a 5-slot array; slots 2 and 3 are filled in the loop and
                // slot 4 after it. Entries separated by other fields are appended in separate
                // runs.
                case 18: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = values == null ? 0 : values.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // For the last repeated element, we don't need to
                    // consume
                    // the tag
                    // of the next element.
                    newArray[i] = input.readString();
                    values = newArray;
                    break;
                }
            }
        }
    }

    public static NestedStringListMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NestedStringListMessage(),
                data);
    }

    public static NestedStringListMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new NestedStringListMessage()
                .mergeFrom(input);
    }
}
