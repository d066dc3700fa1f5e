/*
 * Serializes a request that sets custom permissions for an account: an optional BaseRequest (field
 * 1), an account string (field 2) and a permissions int (field 3). writeTo and
 * computeSerializedSize both skip a null BaseRequest, an empty account and zero permissions, so
 * the size matches the bytes written. mergeFrom reads the same tags back, and the parseFrom
 * methods apply it to a new instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Admin custom permission request (command 105).
 */
public final class CustomPermissionRequest extends MessageNano {
    public BaseRequest baseReq;
    public String account;
    public int permissions;

    public CustomPermissionRequest() {
        clear();
    }

    public CustomPermissionRequest clear() {
        baseReq = null;
        // account starts empty rather than null because writeTo calls equals on it.
        account = "";
        permissions = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (!account.equals("")) {
            output.writeString(2, account);
        }
        if (permissions != 0) {
            // writeUInt32 writes the int's 32 bits as an unsigned varint. A value with the top bit
            // set therefore takes five bytes plus the tag.
            output.writeUInt32(3, permissions);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, account);
        }
        if (permissions != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, permissions);
        }
        return size;
    }

    @Override
    public CustomPermissionRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                // 18 is field 2, length-delimited, and 24 is field 3 as a varint. A field seen
                // twice keeps its last value.
                case 18:
                    account = input.readString();
                    break;
                case 24:
                    permissions = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped. Parsing stops early when the skip reports false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CustomPermissionRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CustomPermissionRequest(), data);
    }

    public static CustomPermissionRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CustomPermissionRequest().mergeFrom(input);
    }
}
