/*
 * Encodes a reply made of an optional StatusReport header, a numeric count, a repeated list of
 * label strings and a repeated list of unsigned 32-bit codes as fields 1 to 4 of a protocol buffer
 * nano message. The constructor runs clear, which puts shared empty arrays in both lists instead
 * of null. writeTo and computeSerializedSize must stay in step: both skip a null header and null
 * labels, and both emit codes with one tag per value. mergeFrom appends incoming labels and codes
 * to any already held, and accepts codes either as separate tag 32 varints or as one packed tag 34
 * block.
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

public  final class ItemListResponse3
        extends MessageNano {
    private static volatile ItemListResponse3[] emptyCache;
    public StatusReport header;
    public int count;
    public String[] labels;
    public int[] codes;

    /**
     * Returns one shared zero-length array, built lazily under the library lock with a double
     * check; the volatile field makes the published array visible to other threads.
     */
    public static ItemListResponse3[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ItemListResponse3[0];
                }
            }
        }
        return emptyCache;
    }

    public ItemListResponse3() {
        clear();
    }

    public ItemListResponse3 clear() {
        header = null;
        count = 0;
        labels = WireFormatNano.EMPTY_STRING_ARRAY;
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        output.writeUInt32(2, count);
        if ((labels != null) && (labels.length > 0)) {
            for (int i = 0; i < labels.length; i++) {
                String element = labels[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if ((codes != null) && (codes.length > 0)) {
            for (int i = 0; i < codes.length; i++) {
                output.writeUInt32(4, codes[i]);
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        // String bodies are summed first; since tag 26 is a single byte, one byte per non-null
        // label is added after the loop.
        if ((labels != null) && (labels.length > 0)) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < labels.length; i++) {
                String element = labels[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if ((codes != null) && (codes.length > 0)) {
            int dataSize = 0;
            for (int i = 0; i < codes.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(codes[i]);
            }
            size += dataSize;
            // Each code costs its varint length plus the one-byte tag 32; for example, codes {5,
            // 128} give 1 + 2 + 2 = 5 bytes.
            size += 1 * codes.length;
        }
        return size;
    }

    public ItemListResponse3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    count = input.readUInt32();
                    break;
                case 26:
                    // Looks ahead to count the run of consecutive tag 26 records, then reads them
                    // into one enlarged array. readTag inside the loop consumes the tag before
                    // each next element, and the final element is read outside the loop so the tag
                    // after the run is left for the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = labels == null ? 0 : labels.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    labels = newArray;
                    break;
                case 32:
                    // Same run handling for unpacked codes: with 1 code held and a run of 2, the
                    // new array has 3 slots, slot 1 is filled in the loop and slot 2 after it.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i2 = codes == null ? 0 : codes.length;
                    int[] newArray2 = new int[i2 + arrayLength2];
                    if (i2 != 0) {
                        System.arraycopy(codes, 0, newArray2, 0, i2);
                    }
                    for (; i2 < newArray2.length - 1; i2++) {
                        newArray2[i2] = input.readUInt32();
                        input.readTag();
                    }
                    newArray2[i2] = input.readUInt32();
                    codes = newArray2;
                    break;
                case 34:
                    // Packed codes: the length prefix gives the block size, and pushLimit stops
                    // reads at the block end while returning the old limit for popLimit.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength22 = 0;
                    int startPos = input.getPosition();
                    // A counting pass over the block, after which rewindToPosition returns to its
                    // start; a 2-byte block holding 7 and 9 yields 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength22++;
                    }
                    input.rewindToPosition(startPos);
                    int i22 = codes == null ? 0 : codes.length;
                    int[] newArray22 = new int[i22 + arrayLength22];
                    if (i22 != 0) {
                        System.arraycopy(codes, 0, newArray22, 0, i22);
                    }
                    for (; i22 < newArray22.length; i22++) {
                        newArray22[i22] = input.readUInt32();
                    }
                    codes = newArray22;
                    // Restores the enclosing limit so reading resumes with the fields after the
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

    public static ItemListResponse3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemListResponse3(), data);
    }

    public static ItemListResponse3 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemListResponse3().mergeFrom(input);
    }

}
