/*
 * Pairs an optional StatusReport with a text string as a protobuf nano message. info is written
 * only when non-null and text is always written, so a default instance encodes to two bytes.
 * Because StatusReport always writes its code and message, a default info that is present adds six
 * bytes (its tag, its length and four content bytes), for eight in all.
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

public final class ItemInfo3 extends MessageNano {

    private static volatile ItemInfo3[] _emptyArray;
    /**
     * Null means absent on the wire; after parsing, it is non-null only if field 1 appeared.
     */
    public StatusReport info;
    public String text;

    public static ItemInfo3[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemInfo3[0];
                }
            }
        }
        return _emptyArray;
    }

    public ItemInfo3() {
        this.clear();
    }

    public ItemInfo3 clear() {
        this.info = null;
        this.text = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.info != null) {
            output.writeMessage(1, this.info);
        }

        output.writeString(2, this.text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.info);
        }

        size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        return size;
    }

    @Override
    public ItemInfo3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field-1 entry merges into the StatusReport from the first instead
                    // of replacing it, so its scalar fields take the later values.
                    if (this.info == null) {
                        this.info = new StatusReport();
                    }

                    input.readMessage(this.info);
                    break;
                case 18:
                    this.text = input.readString();
                    break;
                default:
                    // Stops early with the fields read so far when the library reports that the
                    // unknown tag cannot be skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed input surfaces as InvalidProtocolBufferNanoException.
     */
    public static ItemInfo3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemInfo3(), data);
    }

    public static ItemInfo3 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ItemInfo3()).mergeFrom(input);
    }

}
