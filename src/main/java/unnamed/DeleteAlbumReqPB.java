/*
 * Encodes and decodes a delete-album request in protobuf nano wire format. Field 1 is a nested
 * BaseRequest and field 2 is an unsigned 32-bit album id. writeTo and computeSerializedSize skip
 * the same fields (a null message, a zero id), so the reported size matches the bytes written.
 * mergeFrom reads tags until the input ends and fills this instance in place.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and albumId (2).
 */
public final class DeleteAlbumReqPB extends MessageNano {
    public BaseRequest baseReq;
    public int albumId;

    public DeleteAlbumReqPB() {
        // Running clear() here gives a new instance the same state as a reset one: no nested
        // request and an id of 0.
        this.clear();
    }

    public DeleteAlbumReqPB clear() {
        this.baseReq = null;
        this.albumId = 0;
        // -1 marks the cached size as unknown, so the next size query recomputes it from the
        // current fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Zero is the wire default, so an id of 0 is left out entirely and decodes back as 0 on a
        // fresh instance.
        if (this.albumId != 0) {
            output.writeUInt32(2, this.albumId);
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
        return size;
    }

    @Override
    public DeleteAlbumReqPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing nested request is reused, so a second field 1 in the input
                    // merges into it instead of replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.albumId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DeleteAlbumReqPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteAlbumReqPB(), data);
    }
}
