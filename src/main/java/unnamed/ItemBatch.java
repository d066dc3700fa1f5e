/*
 * Encodes and decodes a protobuf-nano message with an optional nested message in field 1 and a
 * repeated uint32 list in field 2. writeTo and computeSerializedSize must agree byte for byte.
 * clear resets the fields and sets the cached size to -1 so it is recomputed. mergeFrom reads tags
 * until the end of input, accepts field 2 in unpacked or packed form, and appends to any ids
 * already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemBatch extends MessageNano {

    /**
     * Created once under the library's lazy-init lock; volatile so the unlocked check sees a fully
     * published array.
     */
    private static volatile ItemBatch[] cachedEmpty = null;
    public static ItemBatch[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new ItemBatch[0];
            }
        }
        return cachedEmpty;
    }

    public StatusReport item;
    public int[] ids;

    
    public ItemBatch() {
        clear();
    }

    
    public ItemBatch clear() {
        item = null;
        ids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (item != null) output.writeMessage(1, item);
        if (ids != null && ids.length > 0) for (int i = 0; i < ids.length; i++) output.writeUInt32(2, ids[i]);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        if (ids != null && ids.length > 0) {
            int _idSize = 0;
            for (int i = 0; i < ids.length; i++) _idSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(ids[i]);
                size += _idSize;
                // Tag 16 fits in one byte, so each element adds one tag byte: ids {1, 300} give 3
                // value bytes plus 2 tag bytes, 5 in all.
                size += 1 * ids.length;
        }
        return size;
    }

    @Override
    public ItemBatch mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default: {
                // Skips unknown fields; false marks an end-group tag, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            case 10: {
                // Reusing an existing nested message makes repeated field 1 entries merge into it
                // rather than replace it.
                if (item == null) item = new StatusReport();
                    input.readMessage(item);
                    break;
            }
            case 16: {
                // unpacked repeated values: one tag per element
                int _idArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                int i = ids == null ? 0 : ids.length;
                int[] _ids = new int[i + _idArrayLength];
                if (i != 0) java.lang.System.arraycopy(ids, 0, _ids, 0, i);
                for (; i < _ids.length - 1; i++) {
                    _ids[i] = input.readUInt32();
                    input.readTag();
                }
                _ids[i] = input.readUInt32();
                ids = _ids;
                break;
            }
            case 18:
                // packed values: count them first, then rewind and read them
                int limit = input.pushLimit(input.readRawVarint32());
                int position = input.getPosition();
                int _idArrayCount = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt32();
                    _idArrayCount++;
                }
                // Counting consumed the block, so rewinding lets the values be read again into an
                // array of exactly the right size.
                input.rewindToPosition(position);
                int i = ids == null ? 0 : ids.length;
                int[] _ids = new int[i + _idArrayCount];
                if (i != 0) java.lang.System.arraycopy(ids, 0, _ids, 0, i);
                for (; i < _ids.length; i++) _ids[i] = input.readUInt32();
                ids = _ids;
                input.popLimit(limit);
                break;
            }
        }
    }

    
    public static ItemBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new ItemBatch(), data);
    }

    public static ItemBatch parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new ItemBatch().mergeFrom(input);
    }    
}
