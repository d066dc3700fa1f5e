/*
 * Holds one event as a protobuf nano message: a kind, name, category, two signed 64-bit times, a
 * priority and a retry count. writeTo emits fields 1 to 6 unconditionally and retries only when
 * non-zero, and computeSerializedSize adds up the same parts so the buffer sized from it fits
 * exactly. mergeFrom overwrites each field it meets and skips unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Event extends MessageNano {
    private static volatile Event[] cachedEmptyArray;

    /**
     * Shared zero-length array, created once under the library's lazy-init lock.
     */
    public static Event[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new Event[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public int kind;
    public String name;
    public long startTime;
    public String category;
    public long endTime;
    public int priority;
    public int retries;

    public Event() { clear(); }

    /**
     * Restores every default and sets cachedSize to -1, so a later size query recomputes rather
     * than reusing a stale count.
     */
    public Event clear() {
        kind = 0;
        name = "";
        startTime = 0L;
        category = "";
        endTime = 0L;
        priority = 0;
        retries = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeUInt32(1, kind);
        output.writeString(2, name);
        output.writeString(3, category);
        // int64 uses a plain varint, so a negative time takes 10 bytes. For example, startTime -1
        // costs 11 bytes with its tag.
        output.writeInt64(4, startTime);
        output.writeInt64(5, endTime);
        output.writeUInt32(6, priority);
        // A zero retries count is omitted, so a fresh reader gets 0 back from its own default.
        if (retries != 0) {
            output.writeUInt32(7, retries);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        // Must mirror writeTo, including the retries condition; a mismatch leaves the sized buffer
        // wrong.
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(1, kind);
        computedSize += CodedOutputByteBufferNano.computeStringSize(2, name);
        computedSize += CodedOutputByteBufferNano.computeStringSize(3, category);
        computedSize += CodedOutputByteBufferNano.computeInt64Size(4, startTime);
        computedSize += CodedOutputByteBufferNano.computeInt64Size(5, endTime);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(6, priority);
        if (retries != 0) {
            computedSize += CodedOutputByteBufferNano.computeUInt32Size(7, retries);
        }
        return computedSize;
    }

    @Override
    public Event mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tags combine field number and wire type: 32 is field 4 as a varint, and 40 is field
            // 5 as a varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    kind = input.readUInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    category = input.readString();
                    break;
                }
                case 32: {
                    startTime = input.readInt64();
                    break;
                }
                case 40: {
                    endTime = input.readInt64();
                    break;
                }
                case 48: {
                    priority = input.readUInt32();
                    break;
                }
                case 56: {
                    retries = input.readUInt32();
                    break;
                }
                default: {
                    // Skips unknown fields without keeping them; false signals an end-group tag
                    // and ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new Event.
     */
    public static Event parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Event(), data);
    }

    /**
     * Parses from a positioned stream into a new Event until tag 0 or an end-group tag.
     */
    public static Event parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Event().mergeFrom(input);
    }
}
