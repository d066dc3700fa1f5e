/*
 * Serialises and parses a protobuf nano message with a boolean flag and two text fields for a
 * start and an end date. false and the empty string are the defaults and are left off the wire, so
 * a cleared field and a never-set field serialise alike. writeTo and computeSerializedSize share
 * the same tests. mergeFrom sets each field as its tag arrives, and a later occurrence replaces an
 * earlier one.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with forceUpload (1), startDate (2) and endDate (3).
 */
public final class PullLogRequest extends MessageNano {
    public boolean forceUpload;
    public String startDate;
    public String endDate;

    public PullLogRequest() {
        this.clear();
    }

    public PullLogRequest clear() {
        this.forceUpload = false;
        this.startDate = "";
        this.endDate = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Only true is written; a false flag costs no bytes and reads back as false from clear().
        if (this.forceUpload) {
            output.writeBool(1, this.forceUpload);
        }
        // The dates are compared with equals, so these fields must not be null here or the call
        // throws NullPointerException.
        if (!this.startDate.equals("")) {
            output.writeString(2, this.startDate);
        }
        if (!this.endDate.equals("")) {
            output.writeString(3, this.endDate);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.forceUpload) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.forceUpload);
        }
        if (!this.startDate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.startDate);
        }
        if (!this.endDate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.endDate);
        }
        return size;
    }

    @Override
    public PullLogRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 as a varint; 18 (field 2) and 26 (field 3) are both
                // length-delimited.
                case 8:
                    this.forceUpload = input.readBool();
                    break;
                case 18:
                    this.startDate = input.readString();
                    break;
                case 26:
                    this.endDate = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a new request from bytes; fields absent from the input keep the defaults set by
     * clear().
     */
    public static PullLogRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PullLogRequest(), data);
    }
}
