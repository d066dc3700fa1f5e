/*
 * Defines a nano protobuf message with an optional nested BaseRequest as field 1, an unsigned int
 * type as field 2 and a repeated unsigned int list ids as field 3. writeTo emits each id as its
 * own tagged varint, and computeSerializedSize mirrors that layout. mergeFrom accepts ids both
 * that way and as one packed length-delimited block, appending them to whatever ids already holds.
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

public final class IntIdRequest extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock with a double null check.
     */
    private static volatile IntIdRequest[] emptyCache;
    public BaseRequest baseReq;
    public int type;
    public int[] ids;

    public static IntIdRequest[] emptyArray() {
        if (IntIdRequest.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (IntIdRequest.emptyCache == null) {
                    IntIdRequest.emptyCache = new IntIdRequest[0];
                }
            }
        }
        return IntIdRequest.emptyCache;
    }

    public IntIdRequest() {
        super();
        this.clear();
    }

    public IntIdRequest clear() {
        this.baseReq = null;
        this.type = 0;
        // Starts from the library's empty int array rather than null, so ids.length can be read
        // right after clear.
        this.ids = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.type);
        // An empty ids writes nothing for field 3, so a round trip yields an empty array, not
        // null.
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; ++i) {
                output.writeUInt32(3, this.ids[i]);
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.ids.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
            }
            // Each id carries tag 24, which fits in one varint byte, hence one extra byte per
            // element; for example, ids {1, 300} add 1 + 2 data bytes plus 2 tag bytes, giving 5.
            size = size + dataSize + 1 * this.ids.length;
        }
        return size;
    }

    @Override
    public IntIdRequest mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    continue;
                }
                case 16: {
                    this.type = input.readUInt32();
                    continue;
                }
                case 24: {
                    // Counts the run of consecutive tag-24 entries starting here so the array
                    // grows once for the whole run; for example, existing ids {7} and three
                    // incoming values give a length-4 array.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    final int i = (this.ids == null) ? 0 : this.ids.length;
                    final int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    // The loop reads every value but the last and consumes the tag that precedes
                    // the next one. The last value is read afterwards so that the tag following
                    // the run is left for the outer readTag.
                    for (int j = i; j < newArray.length - 1; ++j) {
                        newArray[j] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readUInt32();
                    this.ids = newArray;
                    continue;
                }
                case 26: {
                    // In packed form one length prefix is followed by raw varints with no
                    // per-value tags, and pushLimit confines reads to that block until popLimit
                    // restores the outer limit.
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    // count the packed values, then rewind and read them
                    final int startPos = input.getPosition();
                    int arrayLength2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        ++arrayLength2;
                    }
                    input.rewindToPosition(startPos);
                    // New values are appended after the existing entries, so unpacked and packed
                    // runs of field 3 combine in arrival order.
                    final int i = (this.ids == null) ? 0 : this.ids.length;
                    final int[] newArray2 = new int[i + arrayLength2];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray2, 0, i);
                    }
                    for (int k = i; k < newArray2.length; ++k) {
                        newArray2[k] = input.readUInt32();
                    }
                    this.ids = newArray2;
                    input.popLimit(limit);
                    continue;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static IntIdRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<IntIdRequest>mergeFrom(new IntIdRequest(), data);
    }

    public static IntIdRequest parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new IntIdRequest().mergeFrom(input);
    }
}
