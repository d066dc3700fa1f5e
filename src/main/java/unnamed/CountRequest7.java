/*
 * Encodes and decodes a protobuf-nano message with an optional nested request header (field 1), an
 * unsigned limit (field 2) and a repeated list of unsigned ids (field 3). clear sets the defaults
 * that the constructor relies on. writeTo and computeSerializedSize visit the fields in the same
 * order, so the computed size matches the bytes written. mergeFrom reads tags until the input
 * ends: the limit is overwritten, the header is merged into any existing instance, and ids are
 * appended. Ids are written with one tag per value, but they are parsed in both unpacked and
 * packed form.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class CountRequest7 extends MessageNano {
    private static volatile CountRequest7[] cache;
    /**
     * Returns one shared zero-length array, created lazily under the library lock. The volatile
     * field and the second null check keep two threads from publishing different instances.
     */
    public static CountRequest7[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new CountRequest7[0];
                }
            }
        }
        return cache;
    }

    /**
     * Holds the header for the request.
     */
    public BaseRequest baseReq;

    /**
     * Field 2, an unsigned varint; a later occurrence during parsing replaces an earlier one.
     */
    public int limit;

    /**
     * Field 3; parsing appends to the current contents instead of replacing them.
     */
    public int[] ids;

    public CountRequest7() {
        clear();
    }

    public CountRequest7 clear() {
        baseReq = null;
        limit = 0;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Written even when zero, so a default limit still costs a tag byte and a one-byte varint.
        output.writeUInt32(2, limit);
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                output.writeUInt32(3, ids[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(ids[i]);
            }
            size += dataSize;
            // Each id carries its own one-byte tag (24). For example, ids {1, 300} take 1 + 2 data
            // bytes plus 2 tag bytes, 5 in all.
            size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public CountRequest7 mergeFrom(CodedInputByteBufferNano input)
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
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    limit = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the run of consecutive field-3 varint entries without consuming them,
                    // so the array grows only once. For example, three in a row give 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = ids == null ? 0 : ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                    }
                    // Reads the tag between elements to step past it. The final element skips this
                    // step because the outer loop's readTag must read whatever follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    ids = newArray;
                    break;
                }
                case 26: {
                    // Packed form is a byte length followed by varints. The first pass only counts
                    // them, then the reader rewinds so they can be read into the grown array.
                    int length = input.readRawVarint32();
                    // This local shadows the limit field. It holds the previous input limit, which
                    // popLimit restores after the packed block.
                    int limit = input.pushLimit(length);
                    int arrLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = ids == null ? 0 : ids.length;
                    int[] newArray = new int[i + arrLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    ids = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static CountRequest7 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed bytes surface as InvalidProtocolBufferNanoException instead of a partly filled
        // message.
        return MessageNano.mergeFrom(new CountRequest7(), data);
    }

    public static CountRequest7 parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new CountRequest7().mergeFrom(input);
    }
}
