/*
 * Protobuf message with an optional nested BaseRequest (field 1), a uint32 count (field 2) and
 * repeated uint32 ids (field 3). Output goes through writeTo, and computeSerializedSize must count
 * the same bytes. Input goes through parseFrom and then mergeFrom, which appends incoming ids to
 * any already held and accepts both one-tag-per-value and packed encodings. The constructor calls
 * clear, so ids starts as the shared empty int array and baseReq as null.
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

public final class IdListRequest extends MessageNano {
    private static volatile IdListRequest[] _emptyArray;
    // optional BaseRequest baseReq = 1;
    public BaseRequest baseReq;
    // optional uint32 count = 2;
    public int count;
    // repeated uint32 ids = 3;
    public int[] ids;

    public static IdListRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdListRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdListRequest() {
        clear();
    }

    public IdListRequest clear() {
        baseReq = null;
        count = 0;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // baseReq is omitted when null, but count is always written, even when 0.
        if (this.baseReq != null) {
            codedOutputByteBufferNano.writeMessage(1, this.baseReq);
        }
        codedOutputByteBufferNano.writeUInt32(2, this.count);
        // ids are written unpacked, one tag 24 per value; mergeFrom's case 24 reads this form
        // back.
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; i++) {
                codedOutputByteBufferNano.writeUInt32(3, this.ids[i]);
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.baseReq != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        if (this.ids != null && this.ids.length > 0) {
            int i = 0;
            for (int i2 = 0; i2 < this.ids.length; i2++) {
                i += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i2]);
            }
            // Each element also costs one tag byte, because tag 24 fits in a single varint byte.
            // For example, ids {1, 300} take 1 + 2 value bytes plus 2 tag bytes, 5 bytes in all.
            computeSerializedSize = (computeSerializedSize + i) + (this.ids.length * 1);
        }
        return computeSerializedSize;
    }

    @Override
    public IdListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            int length;
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // Repeated field-1 entries merge into the same BaseRequest instead of
                    // replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    continue;
                case 16:
                    this.count = input.readUInt32();
                    continue;
                case 24:
                    // Counts how many consecutive tag-24 entries start here and leaves the
                    // position at the first value, so the array is sized once.
                    readTag = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    if (this.ids == null) {
                        length = 0;
                    } else {
                        length = this.ids.length;
                    }
                    int[] iArr = new int[(length + readTag)];
                    if (length != 0) {
                        System.arraycopy(this.ids, 0, iArr, 0, length);
                    }
                    // Every value but the last is followed by reading the next tag, which is known
                    // to be 24. The last value is read without consuming a tag, so the outer
                    // loop's readTag sees whatever follows. Example: ids holding [7] plus a run of
                    // three entries gives a 4-slot array, with slot 0 copied and slots 1–3 read.
                    while (length < iArr.length - 1) {
                        iArr[length] = input.readUInt32();
                        input.readTag();
                        length++;
                    }
                    iArr[length] = input.readUInt32();
                    this.ids = iArr;
                    continue;
                case 26:
                    // Packed form: the varint gives the byte length, and pushLimit confines reads
                    // to it. A first pass counts the varints, then the position rewinds and the
                    // values are read into the grown array. Example: bytes 01 AC 02, which encode
                    // 1 and 300, count as 2 values.
                    int pushLimit = input.pushLimit(input.readRawVarint32());
                    int position = input.getPosition();
                    readTag = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        readTag++;
                    }
                    input.rewindToPosition(position);
                    if (this.ids == null) {
                        length = 0;
                    } else {
                        length = this.ids.length;
                    }
                    int[] iArr2 = new int[(readTag + length)];
                    if (length != 0) {
                        System.arraycopy(this.ids, 0, iArr2, 0, length);
                    }
                    while (length < iArr2.length) {
                        iArr2[length] = input.readUInt32();
                        length++;
                    }
                    this.ids = iArr2;
                    // Restores the outer limit so later fields can be read past the packed block.
                    input.popLimit(pushLimit);
                    continue;
                default:
                    if (WireFormatNano.parseUnknownField(input, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static IdListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdListRequest(), data);
    }

    public static IdListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IdListRequest().mergeFrom(input);
    }
}
