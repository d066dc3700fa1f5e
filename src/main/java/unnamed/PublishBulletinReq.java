/*
 * Serialises and parses a three-field protobuf nano message: a nested request header, an unsigned
 * id and a text. A field that holds its default (null, 0 or the empty string) is left off the
 * wire. writeTo and computeSerializedSize apply the same tests, so the computed size matches the
 * bytes written. mergeFrom fills the instance field by field and merges into a nested header it
 * already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), bulletinId (2) and content (3).
 */
public final class PublishBulletinReq extends MessageNano {
    public BaseRequest baseReq;
    public int bulletinId;
    public String content;

    public PublishBulletinReq() {
        this.clear();
    }

    public PublishBulletinReq clear() {
        this.baseReq = null;
        this.bulletinId = 0;
        this.content = "";
        // -1 marks the cached serialised size as not yet computed, so the next size query
        // recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.bulletinId != 0) {
            output.writeUInt32(2, this.bulletinId);
        }
        if (!this.content.equals("")) {
            output.writeString(3, this.content);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.bulletinId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.bulletinId);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
        }
        return size;
    }

    @Override
    public PublishBulletinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by three plus the wire type: 10 is field
                // 1 length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.bulletinId = input.readUInt32();
                    break;
                case 26:
                    this.content = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, and that ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static PublishBulletinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PublishBulletinReq(), data);
    }
}
