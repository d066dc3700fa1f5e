/*
 * Serializes and parses a protocol-buffer message that holds an optional BaseRequest as field 1
 * and a list of unsigned 32-bit ids as field 2, using the nano runtime. The constructor runs clear
 * to reset every field. writeTo emits the fields in number order, and computeSerializedSize
 * predicts the exact byte count that writeTo will produce. mergeFrom reads fields back into an
 * existing instance. writeTo puts out each id with its own tag, while mergeFrom accepts both that
 * unpacked form and the length-prefixed packed form, and appends either to any ids already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class BatchIds extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; it is volatile so the double-checked
     * initialization below publishes it to every thread.
     */
    private static volatile BatchIds[] emptyCache;
    public BaseRequest baseReq;
    public int[] ids;

    /**
     * Builds the shared empty array once, lazily, under the runtime's common init lock; the second
     * null check stops a thread that waited on the lock from replacing an array another thread
     * already stored.
     */
    public static BatchIds[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new BatchIds[0];
                }
            }
        }
        return emptyCache;
    }

    public BatchIds() {
        clear();
    }

    public BatchIds clear() {
        this.baseReq = null;
        this.ids = WireFormatNano.EMPTY_INT_ARRAY;
        // Minus one marks the cached size as unknown, so the next getSerializedSize call
        // recomputes it instead of returning a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        int index;
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty list writes nothing, so it costs zero bytes on the wire, matching the same
        // check in computeSerializedSize.
        if (this.ids != null && this.ids.length > 0) {
            for (index = 0; index < this.ids.length; index++) {
                output.writeUInt32(2, this.ids[index]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (int element : this.ids) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
            }
            // Each id carries its own one-byte tag, because field 2 with the varint wire type fits
            // in one byte; for ids {1, 300} the values take 1 + 2 bytes and the tags take 2,
            // giving 5.
            size = (size + dataSize) + (this.ids.length * 1);
        }
        return size;
    }

    @Override
    public BatchIds mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type; a repeated occurrence
                // merges into the existing BaseRequest rather than replacing it.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    // Counts how many field-2 varint entries follow in a row, including the one
                    // whose tag was just read, then leaves the input at the first value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    // Reads each value, then the next tag, which is known to be another field-2
                    // tag; the last value is read without taking a tag, so the loop's next readTag
                    // sees whatever follows. For existing ids {7} and three incoming entries,
                    // newArray has length 4 and slots 1 to 3 are filled.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt32();
                    this.ids = newArray;
                    break;
                case 18:
                    // Tag 18 is the packed form: the length prefix becomes a temporary limit so
                    // the counting pass stops at the end of this field, and popLimit below
                    // restores the outer limit.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    arrayLength = 0;
                    // The first pass only counts the varints so the array can be sized exactly;
                    // rewinding then lets the second pass store them.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    i = this.ids == null ? 0 : this.ids.length;
                    newArray = new int[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt32();
                        i++;
                    }
                    this.ids = newArray;
                    input.popLimit(limit);
                    break;
                default:
                    // Unknown fields are skipped; a false result means an end-group tag was met,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static BatchIds parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchIds(), data);
    }

    public static BatchIds parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BatchIds().mergeFrom(input);
    }
}
