/*
 * Carries seven scalar fields and a repeated string list, converting them to and from protocol
 * buffer wire format through the nano runtime. Every scalar and string is written on each call,
 * even when empty or zero, while tags emits one field-4 entry per non-null element.
 * computeSerializedSize must add up exactly the bytes writeTo emits, because writeMessage uses
 * that size as the length prefix whenever this message is nested in another. mergeFrom appends
 * incoming tags to any already held and lets later scalars overwrite earlier ones.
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

public final class DeviceInfo4 extends MessageNano {

    private static volatile DeviceInfo4[] cache;
    public int code;
    public String name;
    public int version;
    public String[] tags;
    public String description;
    public String owner;
    public int priority;
    public String url;

    public static DeviceInfo4[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new DeviceInfo4[0];
                }
            }
        }
        return cache;
    }

    public DeviceInfo4() {
        clear();
    }

    public DeviceInfo4 clear() {
        code = 0;
        name = "";
        version = 0;
        // Shared empty array rather than null, so the append logic in mergeFrom starts from length
        // 0.
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        description = "";
        owner = "";
        priority = 0;
        url = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeUInt32(1, code);
        output.writeString(2, name);
        output.writeUInt32(3, version);
        // Null elements are skipped here and in the size count alike, which keeps the two in step.
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(4, element);
                }
            }
        }
        output.writeString(5, description);
        output.writeString(6, owner);
        output.writeUInt32(7, priority);
        output.writeString(8, url);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, version);
        if (tags != null && tags.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Tag 34 ((4 << 3) | 2) fits in one varint byte, so each element adds one tag byte.
            // For example, tags {"a", null, "bc"} gives dataSize 2 + 3 = 5 and count 2, for a
            // total of 7.
            size += 1 * count;
        }
        size += CodedOutputByteBufferNano.computeStringSize(5, description);
        size += CodedOutputByteBufferNano.computeStringSize(6, owner);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, priority);
        size += CodedOutputByteBufferNano.computeStringSize(8, url);
        return size;
    }

    @Override
    public DeviceInfo4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint ((1 << 3) | 0); each scalar case keeps the last
                // value read.
                case 8: {
                    code = input.readUInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 24: {
                    version = input.readUInt32();
                    break;
                }
                case 34: {
                    // Counts how many tag-34 entries follow back to back, starting with the one
                    // just read, then rewinds so they can be read below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = tags == null ? 0 : tags.length;
                    // New elements go after any existing ones: with 2 held and 3 arriving, the
                    // array has 5 slots and reading starts at index 2.
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    // Each read but the last also consumes the next tag-34 header. The last string
                    // is read without its following tag, so the outer loop sees that tag normally.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
                case 42: {
                    description = input.readString();
                    break;
                }
                case 50: {
                    owner = input.readString();
                    break;
                }
                case 56: {
                    priority = input.readUInt32();
                    break;
                }
                case 66: {
                    url = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static DeviceInfo4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceInfo4(), data);
    }

    public static DeviceInfo4 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DeviceInfo4().mergeFrom(input);
    }
}
