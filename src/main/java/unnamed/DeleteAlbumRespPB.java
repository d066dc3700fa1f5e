/*
 * Encodes and decodes the delete-album answer in protobuf nano wire format. Field 1 is a nested
 * StatusReport header and field 2 echoes an unsigned 32-bit album id. Writing and size counting
 * skip a null header and a zero id alike, so both agree on the byte count. mergeFrom fills this
 * instance from the stream until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and albumId (2).
 */
public final class DeleteAlbumRespPB extends MessageNano {
    public StatusReport header;
    public int albumId;

    public DeleteAlbumRespPB() {
        // The constructor defers to clear(), so a fresh answer has no header, album id 0 and no
        // cached size.
        this.clear();
    }

    public DeleteAlbumRespPB clear() {
        this.header = null;
        this.albumId = 0;
        // -1 means "not computed yet", so a later size query rebuilds the count after any field
        // change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Only a non-zero id is sent; a reader that sees no field 2 keeps whatever id it already
        // holds, which is 0 after clear().
        if (this.albumId != 0) {
            output.writeUInt32(2, this.albumId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.albumId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.albumId);
        }
        return size;
    }

    @Override
    public DeleteAlbumRespPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The header is created lazily and then reused, so repeated field 1 entries
                    // merge into one StatusReport.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.albumId = input.readUInt32();
                    break;
                default:
                    // Fields with other tags are skipped. Parsing stops early only when the skip
                    // reports an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DeleteAlbumRespPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteAlbumRespPB(), data);
    }
}
