/*
 * Nano protobuf request with eight fields, written field by field in number order. writeTo and
 * computeSerializedSize both leave out defaults (null, 0, empty string, empty array), and clear
 * restores exactly those defaults, so a cleared message encodes to nothing beyond what the base
 * class adds. mergeFrom reads tags until the input ends. Repeated imageUrls entries are appended
 * to any already held, while other fields are overwritten or merged.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), postType (2), gameId (3), platformType (4), gameServer (5), content
 * (6), imageUrls (7) and recruitId (8).
 */
public final class PostRecruitRequest extends MessageNano {
    public BaseRequest baseReq;
    public int postType;
    public int gameId;
    public int platformType;
    public String gameServer;
    public String content;
    public String[] imageUrls;
    public int recruitId;

    public PostRecruitRequest() {
        this.clear();
    }

    public PostRecruitRequest clear() {
        this.baseReq = null;
        this.postType = 0;
        this.gameId = 0;
        this.platformType = 0;
        // Strings start as empty rather than null, since writeTo calls equals on them without a
        // null check.
        this.gameServer = "";
        this.content = "";
        // The shared empty array stands for no image URLs, and mergeFrom appends to it.
        this.imageUrls = WireFormatNano.EMPTY_STRING_ARRAY;
        this.recruitId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.postType != 0) {
            output.writeUInt32(2, this.postType);
        }
        if (this.gameId != 0) {
            output.writeUInt32(3, this.gameId);
        }
        if (this.platformType != 0) {
            output.writeUInt32(4, this.platformType);
        }
        if (!this.gameServer.equals("")) {
            output.writeString(5, this.gameServer);
        }
        if (!this.content.equals("")) {
            output.writeString(6, this.content);
        }
        // Each URL goes out as a separate field 7 string, not packed, in array order.
        if (this.imageUrls != null && this.imageUrls.length > 0) {
            for (int i = 0; i < this.imageUrls.length; i++) {
                output.writeString(7, this.imageUrls[i]);
            }
        }
        if (this.recruitId != 0) {
            output.writeUInt32(8, this.recruitId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.postType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.postType);
        }
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.gameId);
        }
        if (this.platformType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.platformType);
        }
        if (!this.gameServer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.gameServer);
        }
        if (!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.content);
        }
        if (this.imageUrls != null && this.imageUrls.length > 0) {
            for (int i = 0; i < this.imageUrls.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.imageUrls[i]);
            }
        }
        if (this.recruitId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.recruitId);
        }
        return size;
    }

    @Override
    public PostRecruitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Field 1 data merges into an existing BaseRequest.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.postType = input.readUInt32();
                    break;
                case 24:
                    this.gameId = input.readUInt32();
                    break;
                case 32:
                    this.platformType = input.readUInt32();
                    break;
                // Tags 42 and 50 are fields 5 and 6 with wire type 2 (5 << 3 | 2, 6 << 3 | 2),
                // length-delimited strings.
                case 42:
                    this.gameServer = input.readString();
                    break;
                case 50:
                    this.content = input.readString();
                    break;
                case 58: {
                    // Counts this tag and every directly following tag 58, then rewinds the input
                    // to the first string, so one allocation covers the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    // i starts at the number of URLs already held, so new entries go after them.
                    int i = this.imageUrls == null ? 0 : this.imageUrls.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.imageUrls, 0, newArray, 0, i);
                    }
                    // Each string but the last is followed by the next 58 tag, which is read and
                    // dropped here. The last string is read without a tag, so the outer loop reads
                    // the next one. Example: 1 held URL and a run of 2 give length 3; index 1 is
                    // read with its trailing tag, then index 2 alone.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.imageUrls = newArray;
                    break;
                }
                // Tag 64 is field 8 as a varint (8 << 3).
                case 64:
                    this.recruitId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag and ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static PostRecruitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PostRecruitRequest(), data);
    }
}
