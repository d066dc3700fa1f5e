/*
 * Holds one account record as a protobuf nano message: six strings, an unsigned level, a repeated
 * string list and a flag. writeTo and computeSerializedSize must stay in step, because the base
 * class sizes the output buffer from the computed size before writeTo fills it. Both emit fields
 * in the same order: 1, 2, 3, then 4 to 9. mergeFrom reads tagged fields in any order, overwrites
 * scalars and appends to tags, so calling it on a used instance merges rather than replaces. Call
 * clear() first to get a fresh parse; the parseFrom helpers start from a new instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountInfo extends MessageNano {
    /**
     * Shared zero-length array, built on first use under the library's lazy-init lock. volatile
     * makes the stored reference visible to threads that pass the first null check without taking
     * the lock.
     */
    private static volatile AccountInfo[] cachedEmptyArray;

    public static AccountInfo[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new AccountInfo[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public String url;
    public String host;
    public String path;
    public int level;
    public String title;
    public String region;
    public String[] tags;
    public String summary;
    public boolean enabled;

    public AccountInfo() { clear(); }

    /**
     * Resets every field to its proto default and sets cachedSize to -1, so the next size query
     * recomputes instead of reusing an old byte count. Returns this so calls can be chained.
     */
    public AccountInfo clear() {
        url = "";
        host = "";
        path = "";
        level = 0;
        title = "";
        region = "";
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        summary = "";
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Level and title, like url, host, path and region below, are written even when zero or
        // empty, so each costs at least two bytes. Summary and enabled are skipped at their
        // defaults.
        output.writeUInt32(1, level);
        output.writeString(2, title);
        // Each non-null element goes out as its own field-3 entry, unpacked. Null entries are
        // dropped, so a parsed copy can be shorter than the array that was written.
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        output.writeString(4, url);
        output.writeString(5, host);
        output.writeString(6, path);
        output.writeString(7, region);
        if (!summary.equals("")) {
            output.writeString(8, summary);
        }
        if (enabled) {
            output.writeBool(9, enabled);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        // Must match writeTo branch for branch; otherwise the buffer allocated from this size will
        // not fit what writeTo emits.
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(1, level);
        computedSize += CodedOutputByteBufferNano.computeStringSize(2, title);
        if (tags != null && tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tags.length; i++) {
                String element = tags[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            computedSize += dataSize;
            // Field 3's tag (26) fits in one varint byte, so each written element adds 1 tag byte.
            // For example, tags {"ab", null, "c"} gives dataCount 2 and dataSize (1+2)+(1+1)=5,
            // for a total of 7.
            computedSize += 1 * dataCount;
        }
        computedSize += CodedOutputByteBufferNano.computeStringSize(4, url);
        computedSize += CodedOutputByteBufferNano.computeStringSize(5, host);
        computedSize += CodedOutputByteBufferNano.computeStringSize(6, path);
        computedSize += CodedOutputByteBufferNano.computeStringSize(7, region);
        if (!summary.equals("")) {
            computedSize += CodedOutputByteBufferNano.computeStringSize(8, summary);
        }
        if (enabled) {
            computedSize += CodedOutputByteBufferNano.computeBoolSize(9, enabled);
        }
        return computedSize;
    }

    @Override
    public AccountInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tag 0 marks the end of input. Any other tag is the field number shifted left by 3
            // plus the wire type, so 8 is field 1 as a varint and 18 is field 2 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    level = input.readUInt32();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    // Counts the consecutive field-3 entries that start here, including the one
                    // whose tag was just read, then rewinds the input. Tags already in the array
                    // are kept and the new ones are appended.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            26);
                    int i = tags == null ? 0 : tags.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    // Example: 2 existing tags and 3 new ones give an array of 5. Indices 2 and 3
                    // are read, each followed by readTag to consume the next repeated tag. Index 4
                    // is read alone, so the main loop's readTag sees whatever follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
                case 34: {
                    url = input.readString();
                    break;
                }
                case 42: {
                    host = input.readString();
                    break;
                }
                case 50: {
                    path = input.readString();
                    break;
                }
                case 58: {
                    region = input.readString();
                    break;
                }
                case 66: {
                    summary = input.readString();
                    break;
                }
                case 72: {
                    enabled = input.readBool();
                    break;
                }
                default: {
                    // Unknown tags are skipped and their contents are not kept. parseUnknownField
                    // returns false on an end-group tag, which ends this message's parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AccountInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountInfo(), data);
    }

    /**
     * Reads from an already positioned stream until tag 0 or an end-group tag, so the caller
     * decides where the message ends.
     */
    public static AccountInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new AccountInfo().mergeFrom(input);
    }
}
