/*
 * Carries an optional nested BaseRequest, two repeated string lists and a flags number, and
 * converts them to and from the protocol buffer wire format. The constructor runs clear, which
 * leaves baseReq null and points both lists at the library's shared empty array. writeTo emits
 * each non-null list element as its own tagged field, and computeSerializedSize counts exactly
 * those elements, so the two must change together. mergeFrom appends incoming elements to whatever
 * the lists already hold, so parsing into a used instance extends them instead of replacing them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ListRequest6
    extends MessageNano
{

    private static volatile ListRequest6[] _emptyArray;
    public String[] names;
    public String[] tags;
    /**
     * Null means absent: it is neither written nor sized, and mergeFrom creates it when field 1
     * first appears.
     */
    public BaseRequest baseReq;
    public int flags;

    public static ListRequest6[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListRequest6[0];
                }
            }
        }
        return _emptyArray;
    }

    public ListRequest6() {
        super();
        clear();
    }

    public ListRequest6 clear() {
        baseReq = null;
        // Callers may still assign null to either list; writeTo, computeSerializedSize and
        // mergeFrom all check for it.
        names = WireFormatNano.EMPTY_STRING_ARRAY;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        flags = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Null elements are skipped rather than written, so after a round trip the list can come
        // back shorter.
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                String element = names[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        // flags is written even at 0, unlike the nested message, which is omitted when null.
        output.writeUInt32(4, flags);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        // Each written element costs its length varint plus its bytes, plus one tag byte, because
        // tags 0x12 and 0x1a fit in one byte; for names {"a", null, "bc"} this gives (1+1) + (1+2)
        // = 5 data bytes plus 2 tag bytes, 7 in all.
        if (names != null && names.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int k = 0; k < names.length; k++) {
                String element = names[k];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if (tags != null && tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int k = 0; k < tags.length; k++) {
                String element = tags[k];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        size += CodedOutputByteBufferNano
                .computeUInt32Size(4, flags);
        return size;
    }

    @Override
    public ListRequest6 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    // A repeated field 1 merges into the existing object instead of replacing it.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 0x12: {
                        // Counts how many tag-0x12 fields follow in a row from here, starting with
                        // the one just read, so the array is grown once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 0x12);
                        int i = names == null ? 0 : names.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(names, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by reading its successor's tag,
                        // which is known to be 0x12; the last leaves the next tag to the outer
                        // loop. With 2 names held and 3 in a row on the wire, the array gets 5
                        // slots, the loop fills slots 2 and 3, and slot 4 is filled after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        names = newArray;
                        break;
                    }
                case 0x1a: {
                        // Same single-growth scheme as names, applied to the run of tag-0x1a
                        // fields.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 0x1a);
                        int i = tags == null ? 0 : tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                case 0x20:
                    flags = input.readUInt32();
                    break;
            }
        }
    }

    public static ListRequest6 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, so the lists start empty before any
        // appending.
        return MessageNano.mergeFrom(new ListRequest6(),
                data);
    }

    public static ListRequest6 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ListRequest6().mergeFrom(input);
    }
}
