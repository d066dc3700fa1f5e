/*
 * Request message of a nested base request followed by three uint32 fields, numbered 1 to 4, with
 * the album as field 2 ahead of the page number and page size. writeTo and computeSerializedSize
 * visit the fields in the same order and skip a null message or zero integer, so zero can't be
 * sent explicitly. mergeFrom keeps the last value seen for each integer and merges repeated
 * baseReq entries into one object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), albumId (2), pageNumber (3) and pageSize (4).
 */
public final class GuildGetPhotoListReqPB extends MessageNano {
    public BaseRequest baseReq;
    public int albumId;
    public int pageNumber;
    public int pageSize;

    public GuildGetPhotoListReqPB() {
        this.clear();
    }

    public GuildGetPhotoListReqPB clear() {
        this.baseReq = null;
        this.albumId = 0;
        this.pageNumber = 0;
        this.pageSize = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // The field numbers differ from the default-album request even though the fields match:
        // albumId is field 2 here, so the two classes can't read each other's bytes correctly.
        if (this.albumId != 0) {
            output.writeUInt32(2, this.albumId);
        }
        if (this.pageNumber != 0) {
            output.writeUInt32(3, this.pageNumber);
        }
        if (this.pageSize != 0) {
            output.writeUInt32(4, this.pageSize);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.albumId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.albumId);
        }
        // Each integer adds one tag byte plus its varint: pageNumber 1 adds 2 bytes, and
        // pageNumber 200 adds 3, since 200 needs two 7-bit groups.
        if (this.pageNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageNumber);
        }
        if (this.pageSize != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.pageSize);
        }
        return size;
    }

    @Override
    public GuildGetPhotoListReqPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 16, 24 and 32 are fields 2, 3 and 4 with wire type 0; tag 0 means there is no
            // more input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.albumId = input.readUInt32();
                    break;
                case 24:
                    this.pageNumber = input.readUInt32();
                    break;
                case 32:
                    this.pageSize = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GuildGetPhotoListReqPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildGetPhotoListReqPB(), data);
    }
}
