/*
 * Empty nano protobuf message: it writes and sizes nothing beyond what the MessageNano base adds,
 * and parsing walks the input skipping every field until tag 0 or an end-group tag, so any
 * well-formed bytes parse into an empty instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with no fields of its own; only its presence is read.
 */
public final class BookEntry extends MessageNano {

    /**
     * Shared zero-length array, created lazily by emptyArray under the library's init lock;
     * volatile makes the double-checked read see a fully built array.
     */
    private static volatile BookEntry[] _emptyArray;

    public static BookEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BookEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    public BookEntry() {
        this.clear();
    }

    public BookEntry clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        return super.computeSerializedSize();
    }

    @Override
    public BookEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Every nonzero tag goes to default and its field is skipped, so incoming field data
            // is dropped rather than kept.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static BookEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookEntry(), data);
    }
}
