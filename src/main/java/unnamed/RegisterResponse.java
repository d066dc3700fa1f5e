/*
 * Nano protobuf answer combining a status header and a record with a numeric rank and three
 * location strings. Fields at their default (null, 0, empty string) are neither written nor
 * counted in the size, so a zero rank and an empty string both read back as absent. mergeFrom
 * loops over tags from the input, dispatching each to its field, and returns at tag 0 or when an
 * unknown field cannot be skipped.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), record (2), rank (3), province (4), city (5) and country (6).
 */
public final class RegisterResponse extends MessageNano {
    public StatusReport header;
    public ArticleRecord record;
    public int rank;
    public String province;
    public String city;
    public String country;

    public RegisterResponse() {
        this.clear();
    }

    public RegisterResponse clear() {
        this.header = null;
        this.record = null;
        this.rank = 0;
        this.province = "";
        this.city = "";
        this.country = "";
        // A cachedSize of -1 invalidates any size computed before the clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.record != null) {
            output.writeMessage(2, this.record);
        }
        // rank is written as an unsigned 32-bit varint and skipped when zero; for example rank 5
        // takes one tag byte (24) plus one value byte.
        if (this.rank != 0) {
            output.writeUInt32(3, this.rank);
        }
        if (!this.province.equals("")) {
            output.writeString(4, this.province);
        }
        if (!this.city.equals("")) {
            output.writeString(5, this.city);
        }
        if (!this.country.equals("")) {
            output.writeString(6, this.country);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.record);
        }
        if (this.rank != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.rank);
        }
        if (!this.province.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.province);
        }
        if (!this.city.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.city);
        }
        if (!this.country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.country);
        }
        return size;
    }

    @Override
    public RegisterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Nested messages merge into an existing instance when the same tag repeats,
                // rather than being replaced.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    if (this.record == null) {
                        this.record = new ArticleRecord();
                    }
                    input.readMessage(this.record);
                    break;
                // Tag 24 is field 3 with wire type 0 (varint): 3 << 3 | 0. Tags 34, 42 and 50 are
                // fields 4, 5 and 6 as length-delimited strings.
                case 24:
                    this.rank = input.readUInt32();
                    break;
                case 34:
                    this.province = input.readString();
                    break;
                case 42:
                    this.city = input.readString();
                    break;
                case 50:
                    this.country = input.readString();
                    break;
                default:
                    // Any other tag is skipped by the helper; parsing ends early only when it
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a new message from a complete byte array; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static RegisterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegisterResponse(), data);
    }
}
