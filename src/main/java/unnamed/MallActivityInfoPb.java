/*
 * Describes one mall activity as a protobuf nano message: an id, a url, a title, a subtitle and a
 * begin time. Each field is left out when it holds its default, 0 or the empty string. writeTo,
 * computeSerializedSize and mergeFrom handle the five fields in field-number order. The strings
 * start as empty strings rather than null, and the equals calls in writeTo and
 * computeSerializedSize depend on that.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with actId (1), url (2), title (3), subTitle (4) and beginTime (5).
 */
public final class MallActivityInfoPb extends MessageNano {
    public int actId;
    public String url;
    public String title;
    public String subTitle;
    /**
     * beginTime is carried as uint32 in an int, so values above Integer.MAX_VALUE read back as
     * negative numbers.
     */
    public int beginTime;

    public MallActivityInfoPb() {
        this.clear();
    }

    public MallActivityInfoPb clear() {
        this.actId = 0;
        this.url = "";
        this.title = "";
        this.subTitle = "";
        this.beginTime = 0;
        // -1 means the serialized size must be computed again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.actId != 0) {
            output.writeUInt32(1, this.actId);
        }
        // An empty url is not written; the reader's clear() restores "".
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (!this.title.equals("")) {
            output.writeString(3, this.title);
        }
        if (!this.subTitle.equals("")) {
            output.writeString(4, this.subTitle);
        }
        if (this.beginTime != 0) {
            output.writeUInt32(5, this.beginTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.actId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.actId);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (!this.subTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.subTitle);
        }
        if (this.beginTime != 0) {
            // computeUInt32Size gives the tag plus 1 to 5 varint bytes; for example, 300 takes a
            // 1-byte tag and 2 value bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.beginTime);
        }
        return size;
    }

    @Override
    public MallActivityInfoPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // The tags are (field << 3) | wire type: 8 and 40 are fields 1 and 5 as varints, and
            // 18, 26 and 34 are fields 2 to 4 as length-delimited strings.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.actId = input.readUInt32();
                    break;
                case 18:
                    // readString decodes the length-prefixed bytes as UTF-8.
                    this.url = input.readString();
                    break;
                case 26:
                    this.title = input.readString();
                    break;
                case 34:
                    this.subTitle = input.readString();
                    break;
                case 40:
                    this.beginTime = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes.
     */
    public static MallActivityInfoPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MallActivityInfoPb(), data);
    }
}
