/*
 * Serializes and parses a protocol-buffer upload request of ten fields numbered 1 to 10: an
 * optional BaseRequest, token, count, title, offset, length, payload bytes, an enabled flag, a
 * label and a priority. writeTo and computeSerializedSize apply the same rule for each field. They
 * skip a null BaseRequest, an empty payload and a zero priority, and write the rest every time.
 * mergeFrom walks tags until the input ends; it merges repeated BaseRequest data and replaces
 * every other field with the last value read.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class UploadRequest extends MessageNano {
    /**
     * Zero-length array shared through emptyArray; volatile supports the double-checked creation.
     */
    private static volatile UploadRequest[] emptyCache;
    public boolean enabled;
    public BaseRequest baseReq;
    public String token;
    public int count;
    public String title;
    public int offset;
    public int length;
    public byte[] payload;
    public String label;
    public int priority;

    public static UploadRequest[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new UploadRequest[0];
                }
            }
        }
        return emptyCache;
    }

    public UploadRequest() {
        clear();
    }

    /**
     * Restores every field to its default; payload points at the runtime's shared empty array, and
     * a cachedSize of -1 forces a fresh size count.
     */
    public UploadRequest clear() {
        this.baseReq = null;
        this.token = "";
        this.count = 0;
        this.title = "";
        this.offset = 0;
        this.length = 0;
        this.payload = WireFormatNano.EMPTY_BYTES;
        this.enabled = false;
        this.label = "";
        this.priority = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeString(2, this.token);
        output.writeUInt32(3, this.count);
        output.writeString(4, this.title);
        output.writeUInt32(5, this.offset);
        output.writeUInt32(6, this.length);
        // Arrays.equals compares contents, so any zero-length payload is skipped, not only the
        // shared empty instance.
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.payload);
        }
        // The flag is written even when false, costing a tag byte and a one-byte value.
        output.writeBool(8, this.enabled);
        output.writeString(9, this.label);
        // A priority of 0 is left off, matching the default set by clear.
        if (this.priority != 0) {
            output.writeUInt32(10, this.priority);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // Token, count, title, offset and length are always counted; with count 2, offset 0 and
        // length 512, the three integers take 2 + 2 + 3 = 7 bytes.
        size = ((((size + CodedOutputByteBufferNano.computeStringSize(2, this.token)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.count)) + CodedOutputByteBufferNano.computeStringSize(4, this.title)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.offset)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.length);
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            // A 300-byte payload adds 1 tag byte, 2 length bytes and the 300 data bytes, 303 in
            // all.
            size += CodedOutputByteBufferNano.computeBytesSize(7, this.payload);
        }
        size = (size + CodedOutputByteBufferNano.computeBoolSize(8, this.enabled)) + CodedOutputByteBufferNano.computeStringSize(9, this.label);
        // Same condition as in writeTo; the two methods must change together so the predicted size
        // matches the written bytes.
        if (this.priority != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.priority);
        }
        return size;
    }

    @Override
    public UploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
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
                    this.token = input.readString();
                    break;
                case 24:
                    this.count = input.readUInt32();
                    break;
                case 34:
                    this.title = input.readString();
                    break;
                case 40:
                    this.offset = input.readUInt32();
                    break;
                case 48:
                    this.length = input.readUInt32();
                    break;
                // Tag 58 is field 7 as length-delimited bytes, 64 is field 8 as a varint bool, 74
                // is field 9 as a string and 80 is field 10 as a varint.
                case 58:
                    this.payload = input.readBytes();
                    break;
                case 64:
                    this.enabled = input.readBool();
                    break;
                case 74:
                    this.label = input.readString();
                    break;
                case 80:
                    this.priority = input.readUInt32();
                    break;
                default:
                    // False signals an end-group tag, ending this message; other unknown fields
                    // are skipped and parsing continues.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UploadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UploadRequest(), data);
    }

    public static UploadRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UploadRequest().mergeFrom(input);
    }
}
