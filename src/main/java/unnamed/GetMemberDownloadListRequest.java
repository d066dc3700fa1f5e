/*
 * Holds a request of a nested baseReq message and an unsigned guildId, and moves it to and from
 * the protobuf nano wire format. writeTo writes each field only when it differs from the default
 * set by clear. computeSerializedSize measures with the same tests. mergeFrom reads tags until the
 * input ends, overwriting guildId and merging into baseReq.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and guildId (2).
 */
public final class GetMemberDownloadListRequest extends MessageNano {
    public BaseRequest baseReq;
    public int guildId;

    public GetMemberDownloadListRequest() {
        this.clear();
    }

    public GetMemberDownloadListRequest clear() {
        this.baseReq = null;
        this.guildId = 0;
        // Resetting cachedSize prevents MessageNano from reusing a size measured before clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // A zero guildId is not written, and a reader that sees no field 2 leaves it at zero, so
        // zero and absent cannot be told apart.
        if (this.guildId != 0) {
            output.writeUInt32(2, this.guildId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.guildId != 0) {
            // Unsigned varint size: one byte for values under 128, five for any negative int.
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.guildId);
        }
        return size;
    }

    @Override
    public GetMemberDownloadListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second field-1 record merges into the existing baseReq instead of
                    // replacing it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // 16 is field 2 with varint wire type 0; a later occurrence overwrites an earlier
                // one.
                case 16:
                    this.guildId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped, and a false result ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetMemberDownloadListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberDownloadListRequest(), data);
    }
}
