/*
 * Nano protobuf request with a nested BaseRequest, a keyword and an unsigned number. Each field is
 * omitted from output and size when null, empty or 0, under matching conditions. A read therefore
 * restores null, "" and 0 for omitted fields, and scalars overwrite on repeat.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), keyword (2) and upToDate (3).
 */
public final class SearchGamesReq extends MessageNano {
    public BaseRequest baseReq;
    public String keyword;
    public int upToDate;

    public SearchGamesReq() {
        this.clear();
    }

    public SearchGamesReq clear() {
        this.baseReq = null;
        // Kept non-null, since writeTo and computeSerializedSize call equals on it.
        this.keyword = "";
        this.upToDate = 0;
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (!this.keyword.equals("")) {
            output.writeString(2, this.keyword);
        }
        if (this.upToDate != 0) {
            // Varint under tag 24. For example, upToDate 1 is two bytes (24, 1); 0 writes nothing
            // and reads back as 0.
            output.writeUInt32(3, this.upToDate);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.keyword);
        }
        if (this.upToDate != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.upToDate);
        }
        return size;
    }

    @Override
    public SearchGamesReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input. Tags 10, 18 and 24 are fields 1 to 3, the last as
            // a varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        // A repeated field 1 merges into the existing BaseRequest rather than
                        // replacing it.
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.keyword = input.readString();
                    break;
                case 24:
                    this.upToDate = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped without being kept, and an end-group tag stops
                    // the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SearchGamesReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses the full array into a new message; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SearchGamesReq(), data);
    }
}
