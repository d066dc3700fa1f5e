/*
 * Encodes a request made of an optional BaseRequest, a numeric limit, a repeated list of strings
 * and a repeated list of unsigned 32-bit ids as fields 1 to 4 of a protocol buffer nano message.
 * The constructor runs clear, which puts shared empty arrays in both lists instead of null.
 * writeTo and computeSerializedSize walk the fields in the same order with the same null checks,
 * and the ids are always written with one tag per value. mergeFrom accepts ids either one per tag
 * or as a packed block, and appends them, like the names, to the values already held.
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

public  final class ItemListRequest
        extends MessageNano {
    private static volatile ItemListRequest[] emptyCache;
    public BaseRequest baseReq;
    public int limit;
    public String[] names;
    public int[] ids;

    public static ItemListRequest[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemListRequest[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemListRequest() {
        clear();
    }

    public ItemListRequest clear() {
        baseReq = null;
        limit = 0;
        names = WireFormatNano.EMPTY_STRING_ARRAY;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, limit);
        if ((names != null) && (names.length > 0)) {
            for (int i = 0; i < names.length; i++) {
                String element = names[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if ((ids != null) && (ids.length > 0)) {
            for (int i = 0; i < ids.length; i++) {
                output.writeUInt32(4, ids[i]);
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
        if ((names != null) && (names.length > 0)) {
            // String bodies are sized without tags first; tag 26 fits in one byte, so one byte per
            // non-null element is added after the loop. Null entries are skipped here exactly as
            // in writeTo.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < names.length; i++) {
                String element = names[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if ((ids != null) && (ids.length > 0)) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(ids[i]);
            }
            size += dataSize;
            // Example: ids {1, 300} take 1 and 2 varint bytes, plus one byte each for tag 32,
            // giving 5 bytes; a negative id is sized as a 5-byte varint.
            size += 1 * ids.length;
        }
        return size;
    }

    public ItemListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    limit = input.readUInt32();
                    break;
                case 26:
                    // Counts the run of consecutive tag 26 records ahead without consuming them,
                    // grows the array once, and reads each string. readTag between elements
                    // consumes the next tag 26, while the last element leaves the following tag
                    // for the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = names == null ? 0 : names.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(names, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    names = newArray;
                    break;
                case 32:
                    // Unpacked ids: one varint per tag 32, appended after the existing ids with
                    // the same run handling as the names.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i2 = ids == null ? 0 : ids.length;
                    int[] newArray2 = new int[i2 + arrayLength2];
                    if (i2 != 0) {
                        System.arraycopy(ids, 0, newArray2, 0, i2);
                    }
                    for (; i2 < newArray2.length - 1; i2++) {
                        newArray2[i2] = input.readUInt32();
                        input.readTag();
                    }
                    newArray2[i2] = input.readUInt32();
                    ids = newArray2;
                    break;
                // Tag 34 is field 4 in packed form: one length prefix followed by back-to-back
                // varints.
                case 34:
                    int length = input.readRawVarint32();
                    // pushLimit confines reads to the packed block, so getBytesUntilLimit reaches
                    // 0 at its end; the previous limit it returns is kept for popLimit.
                    int limit = input.pushLimit(length);

                    int arrayLength22 = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts the varints and then rewinds, so the array is
                    // allocated once at its final size. Example: a 3-byte block holding 1 and 300
                    // counts 2 values.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength22++;
                    }
                    input.rewindToPosition(startPos);
                    int i22 = ids == null ? 0 : ids.length;
                    int[] newArray22 = new int[i22 + arrayLength22];
                    if (i22 != 0) {
                        System.arraycopy(ids, 0, newArray22, 0, i22);
                    }
                    for (; i22 < newArray22.length; i22++) {
                        newArray22[i22] = input.readUInt32();
                    }
                    ids = newArray22;

                    // Restores the enclosing limit so the outer loop can read the fields after the
                    // block.
                    input.popLimit(limit);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ItemListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListRequest(), data);
    }

    public static ItemListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemListRequest().mergeFrom(input);
    }

}
