/*
 * Holds a four-field protobuf message, a uid, two strings and a day count, and converts it to and
 * from the nano wire format. The constructor calls clear(), so both strings start empty. writeTo
 * and computeSerializedSize skip zero numbers and empty strings under the same tests, so the size
 * matches the bytes written. mergeFrom overwrites only the fields present in the input.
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
 * One member's check-in record.
 */
public final class Group extends MessageNano {
    /**
     * Created lazily under the runtime's shared lock. volatile makes the double-checked read in
     * emptyArray see the finished array.
     */
    private static volatile Group[] _emptyArray;
    public int uid;
    public String name;
    public String account;
    public int days;

    public static Group[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Group[0];
                }
            }
        }
        return _emptyArray;
    }

    public Group() {
        clear();
    }

    /**
     * Also sets cachedSize to -1, so a size computed before the reset is not reused.
     */
    public Group clear() {
        uid = 0;
        name = "";
        account = "";
        days = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes go in field-number order from 1 to 4. computeSerializedSize must keep the same
        // skip tests, or a nesting message would write a wrong length for this one.
        if (uid != 0) {
            output.writeUInt32(1, uid);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!account.equals("")) {
            output.writeString(3, account);
        }
        if (days != 0) {
            // days uses one varint byte up to 127; 128 already needs two.
            output.writeUInt32(4, days);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each term is tag size plus value size. For example, uid 1 adds 1 + 1 = 2 bytes.
        int size = super.computeSerializedSize();
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, account);
        }
        if (days != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, days);
        }
        return size;
    }

    @Override
    public Group mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The tags here are 8 (field 1, varint), 18 (field 2, length-delimited, 2<<3|2), 26
            // (field 3) and 32 (field 4, varint, 4<<3). If a field appears twice, the last value
            // wins.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    uid = input.readUInt32();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    account = input.readString();
                    break;
                case 32:
                    days = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped. A false result, from an end-group tag, ends
                    // parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh instance from the whole array. It throws InvalidProtocolBufferNanoException
     * on malformed input.
     */
    public static Group parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Group(), data);
    }

    public static Group parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Group().mergeFrom(input);
    }
}
