/*
 * Holds one protobuf-nano message with a string in field 1 and an unsigned 32-bit value in field
 * 2, and converts it to and from the wire format. writeTo and computeSerializedSize apply the same
 * skip-if-default tests. mergeFrom reads tags until the input ends, and the parseFrom helpers run
 * mergeFrom on a fresh instance. emptyArray hands out one shared zero-length array, which
 * RedPackageFetchDetailResp uses as the starting value of its list of these messages.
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
 * One user who fetched from a red gift package.
 */
public final class RedGiftPackageFetchedUserInfoProto extends MessageNano {
    /**
     * Created at most once and then shared; volatile plus the second null check under the library
     * lock keep two threads from each publishing their own array.
     */
    private static volatile RedGiftPackageFetchedUserInfoProto[] _emptyArray;
    public String account;
    public int fetchTime;

    public static RedGiftPackageFetchedUserInfoProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RedGiftPackageFetchedUserInfoProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public RedGiftPackageFetchedUserInfoProto() {
        clear();
    }

    public RedGiftPackageFetchedUserInfoProto clear() {
        account = "";
        fetchTime = 0;
        // -1 marks the cached size as not yet computed, so a size from before clearing is not
        // reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields holding their default (empty string, zero) are left off the wire, so a reader
        // cannot tell a zero fetchTime from an unset one.
        if (!account.equals("")) {
            output.writeString(1, account);
        }
        if (fetchTime != 0) {
            output.writeUInt32(2, fetchTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test the same conditions as writeTo, or the computed size will not match the bytes
        // written.
        int size = super.computeSerializedSize();
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, account);
        }
        if (fetchTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, fetchTime);
        }
        return size;
    }

    @Override
    public RedGiftPackageFetchedUserInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited
            // (1*8+2) and 16 is field 2 varint (2*8+0); 0 means the input is used up.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    account = input.readString();
                    break;
                case 16:
                    // Read into a Java int, so a value above 2147483647 comes back negative.
                    fetchTime = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false return (an end-group tag) stops parsing
                    // here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static RedGiftPackageFetchedUserInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RedGiftPackageFetchedUserInfoProto(), data);
    }

    public static RedGiftPackageFetchedUserInfoProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RedGiftPackageFetchedUserInfoProto().mergeFrom(input);
    }
}
