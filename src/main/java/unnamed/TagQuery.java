/*
 * Encodes and decodes a protobuf-nano query with an optional nested request header (field 1), a
 * keyword string (field 2) and a repeated list of strings (field 3). writeTo and
 * computeSerializedSize both skip null list entries, so the size counts exactly the strings
 * written. mergeFrom reads tags until the input ends. It merges the header into any existing
 * instance, overwrites the keyword and appends each run of field-3 strings.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TagQuery extends MessageNano {
    private static volatile TagQuery[] cache;
    /**
     * Returns one shared zero-length array, created once under the library lock.
     */
    public static TagQuery[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new TagQuery[0];
                }
            }
        }
        return cache;
    }

    /**
     * Holds the header for the request.
     */
    public BaseRequest baseReq;

    public String keyword;

    public String[] tags;

    public TagQuery() {
        clear();
    }

    public TagQuery clear() {
        baseReq = null;
        keyword = "";
        // Starts as the library's shared empty string array; parsing replaces it with a new,
        // larger array.
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Written even when empty.
        output.writeString(2, keyword);
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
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
        size += CodedOutputByteBufferNano.computeStringSize(2, keyword);
        if (tags != null && tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    // Only non-null strings are counted, since only they get a tag. For example,
                    // {"ab", null, "c"} gives data sizes 3 + 2 and 2 tag bytes, 7 in all.
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field 3's length-delimited tag (26) fits in one byte, so each string adds exactly
            // one byte.
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public TagQuery mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips unknown fields; a false result returns the message read so far.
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
                case 18: {
                    keyword = input.readString();
                    break;
                }
                case 26: {
                    // Counts the consecutive field-3 strings ahead so the array is grown once,
                    // keeping existing tags in front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = tags == null ? 0 : tags.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    // Reads the tag between strings. The last string leaves the next tag to the
                    // outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
            }
        }
    }

    public static TagQuery parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new TagQuery(), data);
    }

    public static TagQuery parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new TagQuery().mergeFrom(input);
    }
}
