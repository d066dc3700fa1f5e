/*
 * Protobuf nano message holding a repeated string field 1. writeTo emits one tag and one string
 * for each non-null element, and computeSerializedSize counts the same amounts. mergeFrom appends
 * what it reads, so merging into an instance that already has strings keeps the old ones in front
 * of the new ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Internal notify 1: string list. Fields: 1 strings. Scalars are left out when 0, strings and
 * bytes when empty.
 */
public final class StringListNotify extends MessageNano {

    private static volatile StringListNotify[] _emptyArray;
    public String[] strings;

    public static StringListNotify[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StringListNotify[0];
                }
            }
        }
        return _emptyArray;
    }

    public StringListNotify() {
        clear();
    }

    public StringListNotify clear() {
        // Uses the library's shared empty array instead of null, so clear allocates nothing and
        // the length checks still work.
        strings = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (strings[i] != null) {
                    // Null elements are skipped here, and computeSerializedSize skips them too, so
                    // both agree.
                    output.writeString(1, strings[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (strings != null && strings.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < strings.length; i++) {
                if (strings[i] != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(strings[i]);
                }
            }
            // Example: {"ab", null, "c"} has two non-null elements of 1+2 and 1+1 bytes. That
            // gives 5, plus two one-byte tags, for a total of 7.
            size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(1);
        }
        return size;
    }

    @Override
    public StringListNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    // Counts the run of consecutive tag-10 records starting with the current one,
                    // then rewinds, so the array grows once per run rather than once per string.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = strings == null ? 0 : strings.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(strings, 0, newArray, 0, i);
                    }
                    // Each read inside the loop is followed by consuming the next tag, already
                    // known to be 10. Example: 2 old strings and a run of 3 make a length-5 array;
                    // the loop fills slots 2 and 3, and slot 4 is read after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The tag after the last element is left for the outer loop.
                    newArray[i] = input.readString();
                    // The merged array replaces the field; the old array is left unchanged.
                    strings = newArray;
                    break;
                }
            }
        }
    }

    public static StringListNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StringListNotify(), data);
    }

    public static StringListNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new StringListNotify().mergeFrom(input);
    }
}
