/*
 * Protocol buffer nano message of eight fields: unsigned numbers at 1, 3 and 8, strings at 2, 4, 5
 * and 6, and a nested MenuItemDto at 7. Encoding leaves out every field at its default (0, empty
 * string, null nested message), so decoding such a message gives back the defaults set by clear.
 * writeTo and computeSerializedSize test the fields in the same order and by the same conditions;
 * a change to one must be matched in the other and in mergeFrom.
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
 * Message with type (1), name (2), count (3), dataA (4), dataB (5), dataC (6), blob (7) and
 * enabledFlag (8).
 */
public final class MessageHeaderProto extends MessageNano {

    /**
     * Shared zero-length array, made once on first request; volatile plus the second check under
     * the library's lazy-init lock lets every thread see the same fully built instance.
     */
    private static volatile MessageHeaderProto[] _emptyArray;
    public int type;
    public String name;
    public int count;
    public String dataA;
    public String dataB;
    public String dataC;
    /**
     * Null means field 7 is absent; mergeFrom creates it only when that field appears.
     */
    public MenuItemDto blob;
    public int enabledFlag;

    public static MessageHeaderProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MessageHeaderProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public MessageHeaderProto() {
        this.clear();
    }

    public MessageHeaderProto clear() {
        this.type = 0;
        // Strings start as "" rather than null; writeTo and computeSerializedSize call equals on
        // them, so null in any string field throws NullPointerException.
        this.name = "";
        this.count = 0;
        this.dataA = "";
        this.dataB = "";
        this.dataC = "";
        this.blob = null;
        this.enabledFlag = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.count != 0) {
            output.writeUInt32(3, this.count);
        }
        if (!this.dataA.equals("")) {
            output.writeString(4, this.dataA);
        }
        if (!this.dataB.equals("")) {
            output.writeString(5, this.dataB);
        }
        if (!this.dataC.equals("")) {
            output.writeString(6, this.dataC);
        }
        if (this.blob != null) {
            // Writes the tag, the nested message's length, then its bytes; blob's own size is
            // computed to produce that length.
            output.writeMessage(7, this.blob);
        }
        if (this.enabledFlag != 0) {
            output.writeUInt32(8, this.enabledFlag);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.count);
        }
        if (!this.dataA.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.dataA);
        }
        if (!this.dataB.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.dataB);
        }
        if (!this.dataC.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.dataC);
        }
        if (this.blob != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.blob);
        }
        if (this.enabledFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.enabledFlag);
        }
        return size;
    }

    @Override
    public MessageHeaderProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // readUInt32 yields a Java int, so values above 2147483647 are stored as
                    // negative numbers.
                    this.type = input.readUInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 24:
                    this.count = input.readUInt32();
                    break;
                case 34:
                    this.dataA = input.readString();
                    break;
                case 42:
                    this.dataB = input.readString();
                    break;
                case 50:
                    this.dataC = input.readString();
                    break;
                // 58 is field 7 (7 × 8 = 56) plus wire type 2 for length-delimited; 64 below is
                // field 8 (8 × 8) as a varint.
                case 58:
                    // A repeated field 7 merges into the existing blob instead of replacing it, so
                    // later values of its fields win and earlier ones persist.
                    if (this.blob == null) {
                        this.blob = new MenuItemDto();
                    }
                    input.readMessage(this.blob);
                    break;
                case 64:
                    this.enabledFlag = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MessageHeaderProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MessageHeaderProto(), data);
    }
}
