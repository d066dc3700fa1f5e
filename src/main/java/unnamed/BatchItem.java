/*
 * Pairs a game package name with its display name as a protobuf nano message. clear sets both to
 * empty, and writeTo and computeSerializedSize skip an empty string. mergeFrom fills the fields
 * from tags 10 and 18 until the input ends.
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
 * Message with gamePackage (1) and gameName (2).
 */
public final class BatchItem extends MessageNano {

    /**
     * Shared zero-length array built once under the library lock. It is volatile so that the
     * double-checked read sees it fully built.
     */
    private static volatile BatchItem[] _emptyArray;
    public String gamePackage;
    public String gameName;

    public static BatchItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public BatchItem() {
        this.clear();
    }

    public BatchItem clear() {
        this.gamePackage = "";
        this.gameName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.gamePackage.equals("")) {
            output.writeString(1, this.gamePackage);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A string costs its tag byte, a varint length and its UTF-8 bytes, so gameName "abc" adds
        // 1 + 1 + 3 = 5.
        if (!this.gamePackage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gamePackage);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        return size;
    }

    @Override
    public BatchItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 and 18 are fields 1 and 2 with the length-delimited wire type (1*8+2 and 2*8+2).
            // A field given twice keeps its later value.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.gamePackage = input.readString();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                default:
                    // Other fields are skipped; false means an end-group tag was read, which ends
                    // the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static BatchItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchItem(), data);
    }
}
