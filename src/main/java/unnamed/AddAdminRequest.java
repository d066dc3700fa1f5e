/*
 * Encodes and decodes a protobuf nano message with a nested BaseRequest at field 1 and two
 * unsigned 32-bit values at fields 2 and 3. writeTo and computeSerializedSize test the same fields
 * under the same conditions, so the computed size matches the bytes written. mergeFrom reads tags
 * until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Add-guild-admin request (command 84).
 */
public final class AddAdminRequest extends MessageNano {
    public BaseRequest baseReq;
    /**
     * Read and written as unsigned 32-bit, so values above 2147483647 show up negative in this
     * int.
     */
    public int uid;
    public int permissions;

    public AddAdminRequest() {
        clear();
    }

    public AddAdminRequest clear() {
        baseReq = null;
        uid = 0;
        permissions = 0;
        // -1 marks the serialized size as not yet computed, so the runtime recomputes it on next
        // use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Zero is never sent. A receiver that finds no field 2 keeps its default of 0, so zero and
        // absent look the same.
        if (uid != 0) {
            output.writeUInt32(2, uid);
        }
        if (permissions != 0) {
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
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, uid);
        }
        if (permissions != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, permissions);
        }
        return size;
    }

    @Override
    public AddAdminRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as number*8+type. 10 is field 1
            // length-delimited, and 16 and 24 are fields 2 and 3 as varints. 0 means the input
            // ended.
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
                case 16:
                    uid = input.readUInt32();
                    break;
                case 24:
                    permissions = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static AddAdminRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddAdminRequest(), data);
    }

    public static AddAdminRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddAdminRequest().mergeFrom(input);
    }
}
