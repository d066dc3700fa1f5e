/*
 * One flat protobuf record with three unsigned varint fields and a string field: applyId (1),
 * gameId (2), name (3) and status (4). writeTo skips any field still at its default of 0 or "",
 * and computeSerializedSize repeats the same tests. mergeFrom decodes the matching tags, lets the
 * last occurrence of each field win, and skips unknown fields. emptyArray provides one shared
 * zero-length array, which other messages can use as the default for repeated fields of this type.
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
 * One gift package application of the guild.
 */
public final class GiftPackageApplyProto extends MessageNano {
    /**
     * The field is volatile, so a thread that sees it as non-null also sees the fully built array.
     */
    private static volatile GiftPackageApplyProto[] _emptyArray;
    public int applyId;
    public int gameId;
    public String name;
    public int status;

    /**
     * Double-checked locking: the unlocked test skips the lock once the array exists, and the test
     * inside the lock stops two threads from each creating one.
     */
    public static GiftPackageApplyProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GiftPackageApplyProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public GiftPackageApplyProto() {
        clear();
    }

    public GiftPackageApplyProto clear() {
        applyId = 0;
        gameId = 0;
        name = "";
        status = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A value of 0 is the default and is not written. Because the field is then absent,
        // decoding leaves it at 0 again.
        if (applyId != 0) {
            output.writeUInt32(1, applyId);
        }
        if (gameId != 0) {
            output.writeUInt32(2, gameId);
        }
        if (!name.equals("")) {
            output.writeString(3, name);
        }
        if (status != 0) {
            output.writeUInt32(4, status);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must use the same conditions as writeTo, or the cached size would not match the
        // output.
        if (applyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, applyId);
        }
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, gameId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, status);
        }
        return size;
    }

    @Override
    public GiftPackageApplyProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are (field << 3) | wire type: 8, 16 and 32 are fields 1, 2 and 4 as
                // varints, and 26 is field 3 as a length-delimited string.
                case 8:
                    applyId = input.readUInt32();
                    break;
                case 16:
                    gameId = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                case 32:
                    status = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GiftPackageApplyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftPackageApplyProto(), data);
    }

    /**
     * Reads from the stream until readTag returns 0 or an end-group tag is met, then returns the
     * filled message.
     */
    public static GiftPackageApplyProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GiftPackageApplyProto().mergeFrom(input);
    }
}
