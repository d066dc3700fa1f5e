/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * BaseRequest (field 1), an unsigned 32-bit mode (field 2), a repeated unsigned 32-bit ids list
 * (field 3) and an optional UInt32Triple (field 4). writeTo emits ids unpacked, one tag per
 * element, and computeSerializedSize counts exactly those bytes. mergeFrom accepts ids both
 * unpacked (tag 24) and packed (tag 26). It appends to whatever ids already holds, so merging
 * twice concatenates the lists.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PageIdRequest
    extends MessageNano
{
    /**
     * A lazily created, shared zero-length array, kept volatile so the double-checked read sees it
     * fully built.
     */
    private volatile static PageIdRequest[] _emptyArray;

    public static PageIdRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PageIdRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int mode;

    public int[] ids;

    public UInt32Triple extra;

    public PageIdRequest() {
        clear();
    }

    public PageIdRequest clear() {
        baseReq = null;
        mode = 0;
        // ids is set to a shared empty array rather than null. writeTo, computeSerializedSize and
        // mergeFrom also treat null as empty.
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        extra = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Mode is written even when it is zero.
        output.writeUInt32(2, this.mode);
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                output.writeUInt32(3, this.ids[i]);
            }
        }
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.mode);
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
            }
            size += dataSize;
            // Each element costs one tag byte, since tag 24 fits in a single byte. For ids {5,
            // 200} that is 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all.
            size += 1 * this.ids.length;
        }
        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.extra);
        }
        return size;
    }

    @Override
    public PageIdRequest mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, given for an end-group tag,
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.mode = input.readUInt32();
                    break;
                }
                case 24: {
                    // Counts the run of consecutive elements tagged 24, starting here. With 1 id
                    // held and a run of 3, newArray has 4 slots: slot 0 is copied, slots 1 and 2
                    // are each read followed by their next tag, and slot 3 is read last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                        i++;
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt32();
                    this.ids = newArray;
                    break;
                }
                case 26: {
                    // The packed form is a byte length followed by back-to-back varints. The
                    // pushed limit keeps both the counting pass and the reads inside those bytes.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Rewinds so the counted values can be read into the array.
                    input.rewindToPosition(startPos);
                    int i = this.ids == null ? 0 : this.ids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt32();
                        i++;
                    }
                    this.ids = newArray;
                    // Restores the enclosing limit for the fields that follow.
                    input.popLimit(limit);
                    break;
                }
                case 34: {
                    // A repeated field 4 merges into the existing UInt32Triple.
                    if (this.extra == null) {
                        this.extra = new UInt32Triple();
                    }
                    input.readMessage(this.extra);
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static PageIdRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageIdRequest(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met.
     */
    public static PageIdRequest parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PageIdRequest().mergeFrom(input);
    }
}
