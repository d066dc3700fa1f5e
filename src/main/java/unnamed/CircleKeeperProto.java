/*
 * Encodes and decodes a protobuf nano message with a uid, two strings and two small integer codes.
 * writeTo and computeSerializedSize skip the same zero and empty values in the same order, so the
 * size agrees with the bytes written. mergeFrom overwrites each field it finds until the input
 * ends, and parseFrom builds a fresh instance from an array or an open stream.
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
 * One circle keeper.
 */
public final class CircleKeeperProto extends MessageNano {
    /**
     * This zero-length array is created once under the library's lazy-init lock. Because it is
     * volatile, the double check in emptyArray sees a fully built array from other threads.
     */
    private static volatile CircleKeeperProto[] _emptyArray;
    public int uid;
    public String account;
    public String nickName;
    public int sex;
    public int keeperType;

    public static CircleKeeperProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CircleKeeperProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public CircleKeeperProto() {
        clear();
    }

    public CircleKeeperProto clear() {
        uid = 0;
        account = "";
        nickName = "";
        sex = 0;
        keeperType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero numbers and empty strings count as unset and are not written, so a decoded keeper
        // shows the defaults set in clear.
        if (uid != 0) {
            output.writeUInt32(2, uid);
        }
        // Because equals is called on account and nickName, they must not be null. clear sets them
        // to "".
        if (!account.equals("")) {
            output.writeString(3, account);
        }
        if (!nickName.equals("")) {
            output.writeString(4, nickName);
        }
        if (sex != 0) {
            output.writeUInt32(5, sex);
        }
        if (keeperType != 0) {
            output.writeUInt32(6, keeperType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must skip exactly what writeTo skips; otherwise a length prefix that wraps this
        // message would not match its bytes.
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, account);
        }
        if (!nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, nickName);
        }
        if (sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, sex);
        }
        if (keeperType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, keeperType);
        }
        return size;
    }

    @Override
    public CircleKeeperProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus the wire type. So 16 is field 2 as a
                // varint, 26 and 34 are fields 3 and 4 as strings, and 40 and 48 are fields 5 and
                // 6. A field 1 falls to the default branch.
                case 16:
                    uid = input.readUInt32();
                    break;
                case 26:
                    account = input.readString();
                    break;
                case 34:
                    nickName = input.readString();
                    break;
                case 40:
                    sex = input.readUInt32();
                    break;
                case 48:
                    keeperType = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; false from the library ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CircleKeeperProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleKeeperProto(), data);
    }

    /**
     * Reads from a stream already positioned at this message; the byte array form wraps the whole
     * array instead.
     */
    public static CircleKeeperProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleKeeperProto().mergeFrom(input);
    }
}
