/*
 * Encodes and decodes a protocol buffer message with an optional nested BaseRequest (field 1), a
 * uint32 mode (field 2), a repeated uint32 list codes (field 3) and an optional nested
 * UInt32Triple (field 4). writeTo and computeSerializedSize walk the fields in the same order and
 * under the same conditions, and they must stay in step because the library sizes nested messages
 * from the computed figure before writing them. mergeFrom reads tags until the end of input and
 * dispatches on tag values that combine the field number and the wire type. The parseFrom helpers
 * run mergeFrom on a freshly cleared instance, so fields absent on the wire keep their defaults.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchRequest extends MessageNano {
    /**
     * Shared zero-length array, built once on first use by emptyArray under the library-wide
     * lazy-init lock; volatile lets the outer unlocked null test see a fully built array.
     */
    private static volatile BatchRequest[] _emptyArray;

    public BaseRequest baseReq;

    public int mode;

    /**
     * Not null after clear: it starts as the library's shared empty int array, and parsing
     * replaces it with a new, larger array rather than growing it in place.
     */
    public int[] codes;

    public UInt32Triple extra;

    public static BatchRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BatchRequest() {
        clear();
    }

    public BatchRequest clear() {
        baseReq = null;
        mode = 0;
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        extra = null;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it
        // instead of reusing a figure from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // mode is written even when it is 0, so a cleared message still encodes to two bytes: tag
        // 16, then 0.
        output.writeUInt32(2, mode);
        if (codes != null && codes.length > 0) {
            for (int i = 0; i < codes.length; i++) {
                // Elements are written unpacked, each with its own tag 24; mergeFrom also accepts
                // the packed form under tag 26.
                output.writeUInt32(3, codes[i]);
            }
        }
        if (extra != null) {
            output.writeMessage(4, extra);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, mode);
        if (codes != null && codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < codes.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(codes[i]);
            }
            size += dataSize;
            // Adds one byte per element for tag 24, which fits in a single varint byte; for codes
            // {1, 300} the data size is 1 + 2 = 3, and this adds 2 for a total of 5.
            size += 1 * codes.length;
        }
        if (extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, extra);
        }
        return size;
    }

    @Override
    public BatchRequest mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the buffer or at the current pushed limit, which
                // ends this message.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result comes from an end-group tag and
                    // stops parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    // Repeated occurrences of field 1 merge into the existing BaseRequest rather
                    // than replacing it.
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    mode = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts how many tag-24 values follow back to back so that the array is sized
                    // once; with 2 existing codes and 3 on the wire, newArray has length 5 and
                    // slots 2 to 4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 24);
                    int i = codes == null ? 0 : codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readUInt32();
                        // Consumes the tag of the next element; the last element skips this so
                        // that the outer loop's readTag sees the following field's tag.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    codes = newArray;
                    break;
                }
                case 26: {
                    // Packed form: a byte length followed by bare varints. pushLimit confines
                    // reads to that length and returns the previous limit for popLimit.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinding lets the second pass fill an exactly sized array; a zero length
                    // gives arrayLength 0 and a copy with the same contents.
                    input.rewindToPosition(startPos);
                    int i = codes == null ? 0 : codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readUInt32();
                    }
                    codes = newArray;
                    // Restores the outer limit so that later fields of this message are still
                    // read.
                    input.popLimit(limit);
                    break;
                }
                case 34: {
                    if (extra == null) {
                        extra = new UInt32Triple();
                    }
                    input.readMessage(extra);
                    break;
                }
            }
        }
    }

    public static BatchRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
        return MessageNano.mergeFrom(new BatchRequest(), data);
    }

    public static BatchRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new BatchRequest().mergeFrom(input);
    }
}
