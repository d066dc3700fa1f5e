/*
 * Holds a request with an optional nested base request, a repeated list of unsigned 32-bit values
 * and a count, and converts it to and from the protobuf wire format through the nano runtime. The
 * runtime asks computeSerializedSize for the byte length and then calls writeTo, so the two must
 * cover the same fields in the same way. Parsing goes through parseFrom into mergeFrom, which
 * reads tags until the input ends. The values list is written with one tag per element but is read
 * in both the unpacked and the packed form, and clear() sets the defaults from the constructor.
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

public final class BatchGetIconsRequest extends MessageNano {
    /**
     * Shared zero-length array created on first use; volatile lets a thread that reads it outside
     * the lock see the fully built array.
     */
    private static volatile BatchGetIconsRequest[] _emptyArray;
    public BaseRequest baseReq;
    public int[] values;
    public int count;

    public static BatchGetIconsRequest[] emptyArray() {
        // The check is repeated inside the lock so that two threads racing here still create only
        // one array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetIconsRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public BatchGetIconsRequest() {
        clear();
    }

    public BatchGetIconsRequest clear() {
        baseReq = null;
        values = WireFormatNano.EMPTY_INT_ARRAY;
        count = 0;
        // -1 marks the cached size as unknown, so the next size query recomputes it rather than
        // returning a figure for old field values.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        // A null nested request writes nothing, while count on field 3 is written even when it is
        // zero.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }

        if (values != null && values.length > 0) {
            // Each element gets its own field-2 varint tag, so the list is written unpacked.
            for (int i = 0; i < values.length; i++) {
                output.writeUInt32(2, values[i]);
            }
        }

        output.writeUInt32(3, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }

        if (values != null && values.length > 0) {
            int dataSize = 0;

            int i;
            for (i = 0; i < values.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(values[i]);
            }

            size += dataSize;
            // Adds one tag byte per element, because the field-2 varint tag (16) fits in one byte;
            // values {5, 300} give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            i = 1 * values.length;
            size += i;
        }

        int countSize = CodedOutputByteBufferNano.computeUInt32Size(3, count);
        size += countSize;
        return size;
    }

    @Override
    public BatchGetIconsRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop through case 0.
            int _tag = input.readTag();
            switch (_tag) {
                case 0:
                    return this;

                default:
                    // Unknown tags are skipped and parsing goes on; if the skip helper returns
                    // false, parsing stops and keeps what has been read so far.
                    if (WireFormatNano.parseUnknownField(input, _tag)) {
                        continue;
                    }

                    return this;

                case 10:
                    // An existing nested request is merged into rather than replaced.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }

                    input.readMessage(baseReq);
                    break;
                case 16:
                    // Counts how many field-2 entries follow in a row so that the array is grown
                    // once, with new elements appended after the values already held.
                    int len = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int oLen = values == null ? 0 : values.length;

                    int[] dataSmall = new int[len + oLen];

                    if (oLen != 0) {
                        System.arraycopy(values, 0, dataSmall, 0, oLen);
                    }

                    // Every element but the last is followed by consuming the next repeated tag,
                    // and the last leaves the following tag for the main loop; with 2 values held
                    // and a run of 3, slots 2 and 3 consume a tag and slot 4 does not.
                    for (int index = oLen; index < dataSmall.length - 1; index++) {
                        dataSmall[index] = input.readUInt32();
                        input.readTag();
                    }

                    dataSmall[dataSmall.length - 1] = input.readUInt32();
                    values = dataSmall;
                    break;
                case 18:
                    // Packed encoding: count the elements first, then read them.
                    int limitSmall = input.pushLimit(input.readRawVarint32());
                    // The limit stops reads at the end of the packed body, and the outer limit
                    // comes back only after both passes.
                    int startPos = input.getPosition();

                    int lenSmall;
                    for (lenSmall = 0; input.getBytesUntilLimit() > 0; ++lenSmall) {
                        input.readUInt32();
                    }

                    input.rewindToPosition(startPos);
                    int oLenSmall = values == null ? 0 : values.length;

                    int[] dataSmallSmall = new int[oLenSmall + lenSmall];

                    if (oLenSmall != 0) {
                        System.arraycopy(values, 0, dataSmallSmall, 0, oLenSmall);
                    }

                    while (oLenSmall < dataSmallSmall.length) {
                        dataSmallSmall[oLenSmall] = input.readUInt32();
                        ++oLenSmall;
                    }

                    values = dataSmallSmall;
                    input.popLimit(limitSmall);
                    break;
                case 24:
                    // A later field-3 entry overwrites an earlier one instead of adding to it.
                    count = input.readUInt32();
                    break;
            }
        }
    }

    public static BatchGetIconsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a new instance, so no earlier field values end up in the result.
        return MessageNano.mergeFrom(new BatchGetIconsRequest(), data);
    }

    public static BatchGetIconsRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new BatchGetIconsRequest()).mergeFrom(input);
    }
}
