/*
 * Carries a third-party registration request as a protobuf nano message with thirteen fields and
 * turns it into wire bytes and back. clear sets every field to its default, with the byte field
 * pointing at the library's shared empty array. writeTo walks fields 1 to 13 in number order and
 * leaves out each one still at its default. computeSerializedSize must apply the same skip rules,
 * since a length prefix written for this message when it is nested comes from that sum. mergeFrom
 * reads tags until the input ends and keeps the last value seen for each plain field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), pvid (2), openId (3), token (4), expiration (5), platform (6), deviceId
 * (7), apkTrailer (8), appIdType (9), appId (10), features (11), channel (12) and distChannel (13).
 */
public final class ThirdPartyRegRequest extends MessageNano {
    /**
     * Null leaves field 1 out; when set, it is written as a length-prefixed nested message.
     */
    public BaseRequest baseReq;
    public int pvid;
    public String openId;
    public String token;
    public String expiration;
    public int platform;
    public String deviceId;
    /**
     * Starts as the shared empty array, so code that writes into this array in place instead of
     * assigning a new one would change that shared instance.
     */
    public byte[] apkTrailer;
    public int appIdType;
    public int appId;
    public String features;
    public String channel;
    public String distChannel;

    public ThirdPartyRegRequest() {
        this.clear();
    }

    public ThirdPartyRegRequest clear() {
        this.baseReq = null;
        this.pvid = 0;
        this.openId = "";
        this.token = "";
        this.expiration = "";
        this.platform = 0;
        this.deviceId = "";
        this.apkTrailer = WireFormatNano.EMPTY_BYTES;
        this.appIdType = 0;
        this.appId = 0;
        this.features = "";
        this.channel = "";
        this.distChannel = "";
        // -1 forces the next getSerializedSize call to recompute instead of returning a size
        // cached before clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.pvid != 0) {
            // The int fields go out as unsigned 32-bit varints and are left out when 0, so a
            // reader sees 0 whether the sender set 0 or nothing.
            output.writeUInt32(2, this.pvid);
        }
        // The string fields must not be null, as equals is called on each; "" is their unset
        // value.
        if (!this.openId.equals("")) {
            output.writeString(3, this.openId);
        }
        if (!this.token.equals("")) {
            output.writeString(4, this.token);
        }
        if (!this.expiration.equals("")) {
            output.writeString(5, this.expiration);
        }
        if (this.platform != 0) {
            output.writeUInt32(6, this.platform);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(7, this.deviceId);
        }
        // Arrays.equals compares contents, so any zero-length array is left out, not just the
        // shared empty one; apkTrailer must not be null, since computeBytesSize and writeBytes
        // read its length.
        if (!java.util.Arrays.equals(this.apkTrailer, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.apkTrailer);
        }
        if (this.appIdType != 0) {
            output.writeUInt32(9, this.appIdType);
        }
        if (this.appId != 0) {
            output.writeUInt32(10, this.appId);
        }
        if (!this.features.equals("")) {
            output.writeString(11, this.features);
        }
        if (!this.channel.equals("")) {
            output.writeString(12, this.channel);
        }
        if (!this.distChannel.equals("")) {
            output.writeString(13, this.distChannel);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The checks below must stay in step with writeTo, field by field; adding a field to one
        // method and not the other makes the written length disagree with the bytes.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.pvid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pvid);
        }
        if (!this.openId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.openId);
        }
        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
        }
        if (!this.expiration.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.expiration);
        }
        if (this.platform != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.platform);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.deviceId);
        }
        if (!java.util.Arrays.equals(this.apkTrailer, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.apkTrailer);
        }
        if (this.appIdType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.appIdType);
        }
        if (this.appId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.appId);
        }
        if (!this.features.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.features);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.channel);
        }
        if (!this.distChannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.distChannel);
        }
        return size;
    }

    @Override
    public ThirdPartyRegRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags are field number times 8 plus wire type: 16 is field 2 as a varint (2*8+0), 66 is
        // field 8 length-delimited (8*8+2), and 106 is field 13 (13*8+2).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is merged into, so several field-1 entries combine
                    // instead of the last one replacing the rest.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.pvid = input.readUInt32();
                    break;
                case 26:
                    this.openId = input.readString();
                    break;
                case 34:
                    this.token = input.readString();
                    break;
                case 42:
                    this.expiration = input.readString();
                    break;
                case 48:
                    this.platform = input.readUInt32();
                    break;
                case 58:
                    this.deviceId = input.readString();
                    break;
                case 66:
                    // readBytes gives a new array for each field-8 entry, so a later entry
                    // replaces the earlier one rather than adding to it.
                    this.apkTrailer = input.readBytes();
                    break;
                case 72:
                    this.appIdType = input.readUInt32();
                    break;
                case 80:
                    this.appId = input.readUInt32();
                    break;
                case 90:
                    this.features = input.readString();
                    break;
                case 98:
                    this.channel = input.readString();
                    break;
                case 106:
                    this.distChannel = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and thrown away; a false return, as for an
                    // end-group tag, ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed input raises InvalidProtocolBufferNanoException instead of returning a partly
     * filled object.
     */
    public static ThirdPartyRegRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ThirdPartyRegRequest(), data);
    }
}
