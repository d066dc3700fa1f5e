/*
 * Serializes a guild search query to and from protobuf nano wire format. A null baseReq, empty
 * keyword or zero searchType is not written, and computeSerializedSize counts exactly the bytes
 * writeTo emits. mergeFrom reads tags until the input ends, merging into an existing baseReq and
 * overwriting the two scalar fields; both parseFrom overloads start from a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild search request (command 42): a keyword and the search type (3 searches by game id).
 */
public final class SearchGuildRequest extends MessageNano {
    public BaseRequest baseReq;
    public String keyword;
    public int searchType;

    public SearchGuildRequest() {
        clear();
    }

    /**
     * Resets every field so the instance can be reused or merged into from scratch, and forces the
     * next size query to recount.
     */
    public SearchGuildRequest clear() {
        baseReq = null;
        keyword = "";
        searchType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // keyword must not be null, since equals is called on it.
        if (!keyword.equals("")) {
            output.writeString(2, keyword);
        }
        if (searchType != 0) {
            output.writeUInt32(3, searchType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (!keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, keyword);
        }
        if (searchType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, searchType);
        }
        return size;
    }

    @Override
    public SearchGuildRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, 18 is field 2
                // length-delimited, 24 is field 3 as a varint.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 18:
                    keyword = input.readString();
                    break;
                case 24:
                    searchType = input.readUInt32();
                    break;
                default:
                    // Unrecognized fields are skipped; a false result ends parsing and returns
                    // what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SearchGuildRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchGuildRequest(), data);
    }

    /**
     * Parses from the current position of an already open input until readTag reports the end.
     */
    public static SearchGuildRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchGuildRequest().mergeFrom(input);
    }
}
