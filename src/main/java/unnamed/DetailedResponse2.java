/*
 * Encodes and decodes a protobuf-nano response with an optional status header (field 1), an
 * unsigned count (field 2), two repeated nested-message lists (fields 3 and 4), an optional nested
 * profile (field 5) and a text message (field 6). writeTo and computeSerializedSize walk the
 * fields in the same order and skip the same null array slots, so the computed size matches what
 * is written. mergeFrom loops over tags until the input ends. Singular nested messages are merged
 * into existing instances, the count and string are overwritten, and both lists are appended to.
 * clear sets the defaults the constructor uses and marks the cached size stale.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class DetailedResponse2 extends MessageNano {
    private static volatile DetailedResponse2[] cache;
    /**
     * Returns one shared zero-length array, lazily created with double-checked locking on the
     * library lock.
     */
    public static DetailedResponse2[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new DetailedResponse2[0];
                }
            }
        }
        return cache;
    }

    public StatusReport info;

    public int count;

    public Entry[] entries;

    public InterestGroupListResponsePb[] details;

    public DeviceProfile2 status;

    public String message;

    public DetailedResponse2() {
        clear();
    }

    public DetailedResponse2 clear() {
        info = null;
        count = 0;
        // Both lists start as shared empty arrays, and mergeFrom appends new elements after
        // whatever they already hold.
        entries = Entry.emptyArray();
        details = InterestGroupListResponsePb.emptyArray();
        status = null;
        // The empty-string default is still written by writeTo, costing a tag byte and a zero
        // length byte.
        message = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        // Written unconditionally, so a zero count still appears on the wire.
        output.writeUInt32(2, count);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                Entry element = entries[i];
                // Null slots are skipped here and in computeSerializedSize alike, which keeps the
                // two methods in step.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (details != null && details.length > 0) {
            for (int i = 0; i < details.length; i++) {
                InterestGroupListResponsePb element = details[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (status != null) {
            output.writeMessage(5, status);
        }
        // Field 6 is always emitted, even when empty.
        output.writeString(6, message);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                Entry element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                }
            }
        }
        if (details != null && details.length > 0) {
            for (int i = 0; i < details.length; i++) {
                InterestGroupListResponsePb element = details[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        if (status != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, status);
        }
        size += CodedOutputByteBufferNano.computeStringSize(6, message);
        return size;
    }

    @Override
    public DetailedResponse2 mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped. When the skip reports false, parsing stops
                    // and the message read so far is returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reuses an existing header, so repeated field-1 occurrences merge into one
                    // object instead of replacing it.
                    if (info == null) {
                        info = new StatusReport();
                    }
                    input.readMessage(info);
                    break;
                }
                case 16: {
                    count = input.readUInt32();
                    break;
                }
                case 26: {
                    // Counts the run of consecutive field-3 entries so the array is grown once.
                    // Each new slot gets a fresh Entry filled by readMessage.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = entries == null ? 0 : entries.length;
                    Entry[] newArray = new Entry[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Consumes the tag between elements and leaves the final one for the outer
                    // loop. For example, 2 existing entries plus a run of 3 give an array of 5,
                    // with indices 2 to 4 read in order.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Entry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Entry();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
                case 34: {
                    // Field 4 uses the same append scheme as field 3, applied to the details list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = details == null ? 0 : details.length;
                    InterestGroupListResponsePb[] newArray = new InterestGroupListResponsePb[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(details, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new InterestGroupListResponsePb();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new InterestGroupListResponsePb();
                    input.readMessage(newArray[i]);
                    details = newArray;
                    break;
                }
                case 42: {
                    // Merges into an existing profile, as field 1 does with the header.
                    if (status == null) {
                        status = new DeviceProfile2();
                    }
                    input.readMessage(status);
                    break;
                }
                case 50: {
                    // Overwrites the value, so the last field-6 occurrence wins.
                    message = input.readString();
                    break;
                }
            }
        }
    }

    public static DetailedResponse2 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new DetailedResponse2(), data);
    }

    public static DetailedResponse2 parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new DetailedResponse2().mergeFrom(input);
    }
}
