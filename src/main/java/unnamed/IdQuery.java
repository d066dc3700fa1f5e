/*
 * Holds a request with an optional nested BaseRequest and a list of unsigned 32-bit ids, and
 * converts it to and from the protocol buffer wire format through the nano runtime. The
 * constructor runs clear to set the defaults. writeTo and computeSerializedSize must visit the
 * fields in the same order with the same encoding, so that the size reported matches the bytes
 * written. mergeFrom reads tags until the input ends and folds each field into the current object,
 * so calling it on a filled instance appends ids instead of replacing them.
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

public final class IdQuery extends MessageNano {
    private static volatile IdQuery[] _emptyArray;
    /**
     * Returns one shared zero-length array, built at most once; the volatile field and the second
     * null check inside the lock stop two threads from each building one, and make the finished
     * array visible to other threads.
     */
    public static IdQuery[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdQuery[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional BaseRequest baseReq = 1;
    public BaseRequest baseReq;

    // repeated uint32 ids = 2;
    public int[] ids;

    public IdQuery() {
        super();
        clear();
    }

    public IdQuery clear() {
        baseReq = null;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        // A negative cached size tells the runtime that the stored size is stale and must be
        // recomputed before use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                // Ids are written unpacked, with one tag per value, although mergeFrom also
                // accepts the packed form.
                output.writeUInt32(2, this.ids[i]);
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
            for (int i = 0; i < this.ids.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(this.ids[i]);
            }
            size += dataSize;
            // Each unpacked id carries its own tag, and field 2 with varint type gives tag 16,
            // which fits in one byte; for ids {1, 300} that is 1 + 2 data bytes plus 2 tag bytes,
            // 5 in all.
            size += 1 * this.ids.length;
        }
        return size;
    }

    @Override
    public IdQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by three plus the wire type, so 10 is field 1
            // as a message, 16 is field 2 as a single varint and 18 is field 2 packed; 0 means the
            // input is exhausted, and Java matches these numbered cases even though default is
            // listed first.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized tags are skipped and not kept; if the skip reports false,
                    // parsing stops with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reusing an existing BaseRequest makes a repeated field 1 merge into it
                    // instead of replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    // Counts how many tag-16 entries follow in a row, starting with the current
                    // one, so arrayLength is at least 1 and the array is grown once for the whole
                    // run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Consumes the tag of the next element in the run; the last value is read
                        // without it, so the outer loop reads the following field's tag itself.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.ids = newArray;
                    break;
                }
                case 18: {
                    // Packed values: count them first, then rewind and read them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Counting moved the cursor to the limit, so it rewinds before filling the
                    // sized array; a zero-length packed block leaves the ids unchanged.
                    input.rewindToPosition(startPos);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[arrayLength + i];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.ids = newArray;
                    // Restores the enclosing limit so that fields after the packed block can be
                    // read.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static IdQuery parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new IdQuery(), data);
    }

    public static IdQuery parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IdQuery().mergeFrom(input);
    }
}
