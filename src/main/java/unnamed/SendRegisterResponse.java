/*
 * Carries a registration payload of fourteen optional fields, serialized with the nano protobuf
 * runtime: nested BaseRequest and ArticleRecord messages, account and device strings, a byte array
 * and several unsigned ints. writeTo and computeSerializedSize test each field the same way and in
 * field-number order, so the cached size agrees with the bytes written. mergeFrom fills fields by
 * tag until the input ends and merges into nested messages already present. parseFrom builds a
 * fresh instance from a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), record (2), password (3), account (4), nickname (5), phone (6), sex
 * (7), deviceId (8), feature (9), apkTrailer (10), appIdType (11), appId (12), channel (13) and
 * distChannel (14).
 */
public final class SendRegisterResponse extends MessageNano {
    public BaseRequest baseReq;
    public ArticleRecord record;
    public String password;
    public String account;
    public String nickname;
    public String phone;
    /**
     * Read and written as uint32, so a wire value above 2147483647 lands here as a negative int.
     */
    public int sex;
    public String deviceId;
    public String feature;
    /**
     * Starts as the shared empty array; when writing, a zero-length array of any identity counts
     * as unset.
     */
    public byte[] apkTrailer;
    public int appIdType;
    public int appId;
    public String channel;
    public String distChannel;

    /**
     * Starts from clear(), so every string is empty rather than null before any read or write.
     */
    public SendRegisterResponse() {
        this.clear();
    }

    public SendRegisterResponse clear() {
        this.baseReq = null;
        this.record = null;
        this.password = "";
        this.account = "";
        this.nickname = "";
        this.phone = "";
        this.sex = 0;
        this.deviceId = "";
        this.feature = "";
        this.apkTrailer = WireFormatNano.EMPTY_BYTES;
        this.appIdType = 0;
        this.appId = 0;
        this.channel = "";
        this.distChannel = "";
        // Forces the serialized size to be recomputed after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, the same order computeSerializedSize
        // follows.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.record != null) {
            output.writeMessage(2, this.record);
        }
        // Strings equal to the empty default are omitted, which matches the empty value a reader's
        // clear() leaves in place.
        if (!this.password.equals("")) {
            output.writeString(3, this.password);
        }
        if (!this.account.equals("")) {
            output.writeString(4, this.account);
        }
        if (!this.nickname.equals("")) {
            output.writeString(5, this.nickname);
        }
        if (!this.phone.equals("")) {
            output.writeString(6, this.phone);
        }
        if (this.sex != 0) {
            output.writeUInt32(7, this.sex);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(8, this.deviceId);
        }
        if (!this.feature.equals("")) {
            output.writeString(9, this.feature);
        }
        // Arrays.equals compares contents, so any empty apkTrailer is skipped, not only the
        // EMPTY_BYTES instance.
        if (!java.util.Arrays.equals(this.apkTrailer, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.apkTrailer);
        }
        if (this.appIdType != 0) {
            output.writeUInt32(11, this.appIdType);
        }
        if (this.appId != 0) {
            output.writeUInt32(12, this.appId);
        }
        if (!this.channel.equals("")) {
            output.writeString(13, this.channel);
        }
        if (!this.distChannel.equals("")) {
            output.writeString(14, this.distChannel);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base-class size, so the total also covers whatever super.writeTo emits
        // after the fields.
        int size = super.computeSerializedSize();
        // Each branch mirrors the matching test in writeTo. A mismatch would make the cached size
        // disagree with the written bytes and corrupt any enclosing length prefix.
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.record);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.password);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.account);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.nickname);
        }
        if (!this.phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.phone);
        }
        if (this.sex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.sex);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.deviceId);
        }
        if (!this.feature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.feature);
        }
        if (!java.util.Arrays.equals(this.apkTrailer, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.apkTrailer);
        }
        if (this.appIdType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.appIdType);
        }
        if (this.appId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.appId);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.channel);
        }
        if (!this.distChannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.distChannel);
        }
        return size;
    }

    @Override
    public SendRegisterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field number times 8 plus wire type. For example, 18 is field 2
            // length-delimited (2*8+2), 56 is field 7 varint (7*8+0), 82 is field 10 bytes
            // (10*8+2) and 114 is field 14 (14*8+2).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    // An existing record is merged into, so a second field 2 combines with the
                    // first instead of replacing it.
                    if (this.record == null) {
                        this.record = new ArticleRecord();
                    }
                    input.readMessage(this.record);
                    break;
                case 26:
                    this.password = input.readString();
                    break;
                case 34:
                    this.account = input.readString();
                    break;
                case 42:
                    this.nickname = input.readString();
                    break;
                case 50:
                    this.phone = input.readString();
                    break;
                case 56:
                    this.sex = input.readUInt32();
                    break;
                case 66:
                    this.deviceId = input.readString();
                    break;
                case 74:
                    this.feature = input.readString();
                    break;
                case 82:
                    // A repeated field 10 replaces the earlier bytes; scalar and string fields
                    // follow the same last-one-wins rule.
                    this.apkTrailer = input.readBytes();
                    break;
                case 88:
                    this.appIdType = input.readUInt32();
                    break;
                case 96:
                    this.appId = input.readUInt32();
                    break;
                case 106:
                    this.channel = input.readString();
                    break;
                case 114:
                    this.distChannel = input.readString();
                    break;
                default:
                    // Unknown tags are skipped and their data dropped; an end-group tag returns
                    // false and ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SendRegisterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Wraps the data in a new input and reports malformed bytes as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SendRegisterResponse(), data);
    }
}
