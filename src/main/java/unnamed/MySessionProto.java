/*
 * Nano protobuf message with a level, a repeated string list, a nested SessionMemberProto and a
 * mode. level is written only when nonzero while mode is always written, and labels become one
 * field-2 record per non-null string. computeSerializedSize sizes the repeated strings in bulk
 * instead of per element. mergeFrom appends parsed labels to the existing array and merges
 * repeated field-3 records into a single meta instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MySessionProto extends MessageNano {
    /**
     * Shared zero-length array, lazily created by emptyArray under the library lock.
     */
    private static volatile MySessionProto[] _emptyArray;
    public SessionMemberProto meta;
    public String[] labels;
    public int level;
    public int mode;

    public static MySessionProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MySessionProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public MySessionProto() {
        clear();
    }

    /**
     * labels gets the library's shared empty string array and meta null, meaning absent, so
     * nothing is written for either until set.
     */
    public MySessionProto clear() {
        level = 0;
        labels = WireFormatNano.EMPTY_STRING_ARRAY;
        meta = null;
        mode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A zero level is omitted; parsing then leaves level at 0, so the value round-trips.
        if (level != 0) {
            output.writeUInt32(1, level);
        }
        // Null entries are skipped when writing, so they are dropped on a round trip.
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                String element = labels[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (meta != null) {
            output.writeMessage(3, meta);
        }
        output.writeUInt32(4, mode);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, level);
        }
        if (labels != null && labels.length > 0) {
            // Sums each string's length prefix and bytes without its tag, then adds one byte per
            // counted element, since tag 18 fits in a single varint byte. Example: labels "ab" and
            // "c" give dataSize 3 + 2 = 5 and dataCount 2, so 7 bytes.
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
            size += dataCount * 1;
        }
        if (meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, meta);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(4, mode);
        return size;
    }

    @Override
    public MySessionProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 8 and 32 are varint fields 1 and 4; 18 and 26 are length-delimited fields 2 and 3.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    level = input.readUInt32();
                    break;
                }
                case 18: {
                    // Peeks how many field-2 records follow in a row, so the combined array is
                    // allocated once and earlier labels are kept in front.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int len = labels == null ? 0 : labels.length;
                    String[] productArray = new String[len + repeatedFieldArrayLength];
                    if (len != 0) {
                        System.arraycopy(labels, 0, productArray, 0, len);
                    }
                    // Reads every string but the last, consuming the repeated 18 tag between them;
                    // the last string leaves the next tag for the outer loop.
                    while (len < productArray.length - 1) {
                        productArray[len] = input.readString();
                        input.readTag();
                        len++;
                    }
                    productArray[len] = input.readString();
                    labels = productArray;
                    break;
                }
                case 26: {
                    // An existing meta is reused, so a second field-3 record merges into it rather
                    // than replacing it.
                    if (meta == null) {
                        meta = new SessionMemberProto();
                    }
                    input.readMessage(meta);
                    break;
                }
                case 32: {
                    mode = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Merges the bytes into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static MySessionProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MySessionProto(), data);
    }

    public static MySessionProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MySessionProto().mergeFrom(input);
    }
}
