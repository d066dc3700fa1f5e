/*
 * Serializes and parses a protobuf-nano message with a numeric id, an account string, a removal
 * flag and a nested Owner message. Each field is written only when it differs from its default (0,
 * "", false, null), and computeSerializedSize applies the same checks so its total matches
 * writeTo. mergeFrom reads tags until the input ends, and the two parseFrom methods fill a fresh
 * instance from bytes or from a coded input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload (sync type 25): one admin added, changed or removed.
 */
public final class AdminSyncPb extends MessageNano {
    /**
     * A uint32 on the wire held in a Java int, so values above 2147483647 read back as negative.
     */
    public int uid;
    public String account;
    public boolean removed;
    public Owner admin;

    public AdminSyncPb() {
        clear();
    }

    public AdminSyncPb clear() {
        uid = 0;
        account = "";
        removed = false;
        admin = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (uid != 0) {
            output.writeUInt32(1, uid);
        }
        if (!account.equals("")) {
            output.writeString(2, account);
        }
        // Written only when true, so false and absent read back the same.
        if (removed) {
            output.writeBool(3, removed);
        }
        if (admin != null) {
            output.writeMessage(4, admin);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, account);
        }
        if (removed) {
            // A set flag costs 2 bytes: one tag byte and one byte for the value.
            size += CodedOutputByteBufferNano.computeBoolSize(3, removed);
        }
        if (admin != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, admin);
        }
        return size;
    }

    @Override
    public AdminSyncPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 varint; 24 below is field 3 varint.
                case 8:
                    uid = input.readUInt32();
                    break;
                case 18:
                    account = input.readString();
                    break;
                case 24:
                    removed = input.readBool();
                    break;
                case 34:
                    // An existing admin is merged into rather than replaced, so fields it already
                    // holds stay unless the input sets them.
                    if (admin == null) {
                        admin = new Owner();
                    }
                    input.readMessage(admin);
                    break;
                default:
                    // Unknown fields are skipped; a false return, at an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static AdminSyncPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AdminSyncPb(), data);
    }

    public static AdminSyncPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until the input ends, so the input should hold only this message or be limited to
        // it.
        return new AdminSyncPb().mergeFrom(input);
    }
}
