/*
 * Carries a status header and four text fields as a protobuf nano message. writeTo and
 * computeSerializedSize apply the same skip rules, so the reported size matches the bytes written.
 * mergeFrom reads tags until the input ends. A null header and empty strings are left off the
 * wire, so an empty string and an absent field read back the same. Clearing resets cachedSize to
 * -1 so the size is recomputed after the contents change.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), url (2), extraD (3), extraF (4) and extraE (5).
 */
public final class GetDownloadUrlResponse extends MessageNano {
    public StatusReport header;
    public String url;
    public String extraD;
    public String extraF;
    public String extraE;

    public GetDownloadUrlResponse() {
        this.clear();
    }

    /**
     * Sets the defaults that the skip checks rely on: strings start as "" rather than null,
     * because writeTo and computeSerializedSize call equals on them.
     */
    public GetDownloadUrlResponse clear() {
        this.header = null;
        this.url = "";
        this.extraD = "";
        this.extraF = "";
        this.extraE = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // An empty url is skipped, so a receiver sees "" whether url was set to "" or never set.
        if (!this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (!this.extraD.equals("")) {
            output.writeString(3, this.extraD);
        }
        if (!this.extraF.equals("")) {
            output.writeString(4, this.extraF);
        }
        if (!this.extraE.equals("")) {
            output.writeString(5, this.extraE);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        if (!this.extraD.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.extraD);
        }
        if (!this.extraF.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.extraF);
        }
        if (!this.extraE.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.extraE);
        }
        return size;
    }

    @Override
    public GetDownloadUrlResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    this.url = input.readString();
                    break;
                // Tags 26, 34 and 42 are fields 3, 4 and 5 with wire type 2, which is
                // length-delimited; for example, 42 = 5 << 3 | 2. If a string field appears more
                // than once, the last value read is kept.
                case 26:
                    this.extraD = input.readString();
                    break;
                case 34:
                    this.extraF = input.readString();
                    break;
                case 42:
                    this.extraE = input.readString();
                    break;
                // Unknown tags are skipped and dropped, so they are not written back out. A false
                // return ends the parse early.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Wraps MessageNano.mergeFrom, which throws InvalidProtocolBufferNanoException when the bytes
     * are malformed.
     */
    public static GetDownloadUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetDownloadUrlResponse(), data);
    }
}
