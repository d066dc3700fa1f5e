/*
 * Protobuf message with an optional StatusReport (field 1), a uint32 state (field 2) and repeated
 * uint32 ids (field 3). writeTo emits the fields in number order, and computeSerializedSize must
 * count exactly those bytes. parseFrom builds a fresh instance and mergeFrom fills it, appending
 * incoming ids to those already held. The constructor calls clear, which leaves info null, state 0
 * and ids as the shared empty array.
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

public final class IdListResponse extends MessageNano {
    private static volatile IdListResponse[] _emptyArray;
    // optional StatusReport info = 1;
    public StatusReport info;
    // optional uint32 state = 2;
    public int state;
    // repeated uint32 ids = 3;
    public int[] ids;

    public static IdListResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdListResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdListResponse() {
        clear();
    }

    public IdListResponse clear() {
        info = null;
        state = 0;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // info is skipped when null; state is written on every call, 0 included.
        if (this.info != null) {
            codedOutputByteBufferNano.writeMessage(1, this.info);
        }
        codedOutputByteBufferNano.writeUInt32(2, this.state);
        // Each id gets its own tag 24 (field 3, varint), the unpacked form.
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
        if (this.info != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }
        computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.state);
        if (this.ids != null && this.ids.length > 0) {
            int i = 0;
            for (int i2 = 0; i2 < this.ids.length; i2++) {
                i += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i2]);
            }
            // ids.length * 1 adds one tag byte per id. Example: ids {5, 128, 70000} take 1 + 2 + 3
            // value bytes plus 3 tag bytes, 9 bytes in all.
            computeSerializedSize = (computeSerializedSize + i) + (this.ids.length * 1);
        }
        return computeSerializedSize;
    }

    @Override
    public IdListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int readTag = input.readTag();
            int length;
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // A second field-1 entry merges into the existing StatusReport rather than
                    // starting a new one.
                    if (this.info == null) {
                        this.info = new StatusReport();
                    }
                    input.readMessage(this.info);
                    continue;
                case 16:
                    this.state = input.readUInt32();
                    continue;
                case 24:
                    // Counts the run of consecutive tag-24 entries that begins here, then resets
                    // the position to the first value, so one allocation holds the old ids plus
                    // the whole run.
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
                    // For every slot but the last, the loop reads a value and then the next tag.
                    // The final value is read alone, so the readTag at the top of the outer loop
                    // sees the following field. Example: an empty ids and a run of 2 fill slots 0
                    // and 1, with one tag consumed between them.
                    while (length < iArr.length - 1) {
                        iArr[length] = input.readUInt32();
                        input.readTag();
                        length++;
                    }
                    iArr[length] = input.readUInt32();
                    this.ids = iArr;
                    continue;
                case 26:
                    // Tag 26 is field 3 packed: a byte length followed by varints. Reads are
                    // capped to that length, a counting pass finds how many values fit, and
                    // rewindToPosition returns to the start for the real read. Example: a length
                    // of 4 holding 200 (2 bytes), 3 and 4 counts 3 values.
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
                    // popLimit puts back the limit that pushLimit saved; without it, the limit
                    // would stay at the end of the packed block.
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

    public static IdListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdListResponse(), data);
    }

    public static IdListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IdListResponse().mergeFrom(input);
    }
}
