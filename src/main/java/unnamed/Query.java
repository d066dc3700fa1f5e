/*
 * Holds a request made of an optional BaseRequest, an unsigned flag and a list of unsigned 32-bit
 * ids, and converts it to and from the protocol buffer wire format. The constructor runs clear,
 * which sets the defaults. writeTo and computeSerializedSize walk the fields in the same order
 * with the same rules, so the size reported matches the bytes produced. mergeFrom reads until the
 * input ends, replacing the flag, merging into the BaseRequest and appending ids in either the
 * unpacked or the packed encoding.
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

public final class Query extends MessageNano {
    private static volatile Query[] _emptyArray;
    /**
     * Gives out a single zero-length array made on first call; the volatile field and the null
     * check repeated under the shared lock prevent a second copy and publish the complete array to
     * other threads.
     */
    public static Query[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Query[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional BaseRequest baseReq = 1;
    public BaseRequest baseReq;

    // optional uint32 flag = 2;
    public int flag;

    // repeated uint32 ids = 3;
    public int[] ids;

    public Query() {
        super();
        clear();
    }

    public Query clear() {
        baseReq = null;
        flag = 0;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        // Resetting to -1 invalidates the cached serialized size.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // The flag is written even when 0, costing two bytes: a tag and a one-byte varint.
        output.writeUInt32(2, this.flag);
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                // Ids are written one per tag under field 3, never packed.
                output.writeUInt32(3, this.ids[i]);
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
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.flag);
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.ids.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(this.ids[i]);
            }
            size += dataSize;
            // Tag 24, for field 3 varint, fits in one byte, so each id adds one tag byte; ids {7,
            // 128} give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            size += 1 * this.ids.length;
        }
        return size;
    }

    @Override
    public Query mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 is the BaseRequest, 16 the flag, 24 a single unpacked id and 26 a packed run of
            // ids, each being field number times eight plus wire type; 0 ends parsing.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Other tags are skipped and discarded, and a false result from the skip stops
                    // the loop early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reusing a BaseRequest that is already there makes a repeated field 1 merge
                    // into it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.flag = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the run of consecutive tag-24 entries, the current one included, so
                    // arrayLength is never below 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        // Consumes the tag between consecutive ids; the final id is read after the
                        // loop without one, so the outer loop reads the next tag.
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.ids = newArray;
                    break;
                }
                case 26: {
                    // Packed values: count them first, then rewind and read them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // After counting the packed values up to the limit, the cursor returns to the
                    // start of the block so they can be stored; an empty block adds nothing.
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
                    // Popping restores the outer limit so that parsing continues past the packed
                    // block.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static Query parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Query(), data);
    }

    public static Query parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Query().mergeFrom(input);
    }
}
