/*
 * Carries a StatusReport header, a total, a list of PayloadWrapper items and a status, and
 * converts them to and from protobuf nano wire format. total is always written, but status is
 * omitted when zero. writeTo and computeSerializedSize apply that same test, so the precomputed
 * size stays exact. mergeFrom dispatches on each tag until the input ends, merging into an
 * existing header and appending to existing items. parseFrom always builds a fresh instance first.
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

public final class ListResponseWithItems extends
        MessageNano {

    /**
     * Shared zero-length array created on first use; volatile together with the double check in
     * emptyArray publishes a single instance to every thread.
     */
    private static volatile ListResponseWithItems[] _emptyArray;

    public static ListResponseWithItems[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListResponseWithItems[0];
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
    public PayloadWrapper[] items;

    // uint32 field 4, written only when non-zero
    public int status;

    public ListResponseWithItems() {
        clear();
    }

    public ListResponseWithItems clear() {
        header = null;
        total = 0;
        // The shared empty PayloadWrapper array represents no items, so items is non-null straight
        // after clear.
        items = PayloadWrapper.emptyArray();
        status = 0;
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
        // A null array or null element writes nothing: items of length 3 with one null slot emits
        // two field-3 records.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                PayloadWrapper element = items[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // When status is 0 nothing is written, so a reader finds tag 32 absent and keeps its own
        // default of 0; zero and absent read back the same.
        if (status != 0) {
            output.writeUInt32(4, status);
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
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                PayloadWrapper element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        // This is the same zero test as in writeTo. Dropping it from only one of the two methods
        // would make the computed size disagree with the bytes written.
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, status);
        }
        return size;
    }

    @Override
    public ListResponseWithItems mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false result, as for an end-group tag, ends this
                    // message.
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
                    // The lookahead counts the run of consecutive tag-26 records, starting with
                    // the one already read, and leaves the input position where it was.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = items == null ? 0 : items.length;
                    PayloadWrapper[] newArray = new PayloadWrapper[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Each record but the last is followed by reading its successor's tag; with a
                    // run of one record the loop body never runs.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PayloadWrapper();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new PayloadWrapper();
                    // The final record is read without consuming a tag, leaving the next one for
                    // the outer loop.
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 32: {
                    status = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ListResponseWithItems parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListResponseWithItems(), data);
    }

    public static ListResponseWithItems parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ListResponseWithItems().mergeFrom(input);
    }
}
