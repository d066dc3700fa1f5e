/*
 * Encodes and decodes a delete-bulletin request in protobuf nano wire format. It carries a nested
 * BaseRequest (field 1) and two unsigned 32-bit ints, url (field 2) and version (field 3). Each
 * field is written only when it differs from its default, and computeSerializedSize applies the
 * same tests so the two stay in step. mergeFrom overwrites scalars with the last value seen and
 * merges repeated message entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), url (2) and version (3).
 */
public final class DeleteBulletinReq extends MessageNano {
    public BaseRequest baseReq;
    public int url;
    public int version;

    public DeleteBulletinReq() {
        this.clear();
    }

    public DeleteBulletinReq clear() {
        this.baseReq = null;
        this.url = 0;
        this.version = 0;
        this.cachedSize = -1;
        // Resetting the cached size to -1 forces a recount the next time the serialized size is
        // asked for.
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // url and version are plain varints, so small values take one byte each after their tag,
        // and a zero value takes none.
        if (this.url != 0) {
            output.writeUInt32(2, this.url);
        }
        if (this.version != 0) {
            output.writeUInt32(3, this.version);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.url != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.url);
        }
        if (this.version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.version);
        }
        return size;
    }

    @Override
    public DeleteBulletinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Creating the nested request only when absent lets mergeFrom be called on a
                    // populated instance and combine the inputs.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.url = input.readUInt32();
                    break;
                // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), so this reads the version
                // varint.
                case 24:
                    this.version = input.readUInt32();
                    break;
                default:
                    // Unknown fields are consumed and dropped; an end-group tag ends parsing and
                    // returns the instance as filled so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DeleteBulletinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteBulletinReq(), data);
    }
}
