/*
 * Protocol buffer nano message for a request that carries a named block of bytes: an optional
 * BaseRequest (field 1), an unsigned mode (field 2), a name string (field 3) and the raw data
 * (field 4). mode and name are always written; baseReq is omitted while null and data while it is
 * empty. writeTo and computeSerializedSize apply the same conditions, so the cached size matches
 * the output.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class FileDataRequest extends MessageNano {
    private static volatile FileDataRequest[] sEmptyArray;

    public static FileDataRequest[] emptyArray() {
        if (FileDataRequest.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (FileDataRequest.sEmptyArray == null) {
                    FileDataRequest.sEmptyArray = new FileDataRequest[0];
                }
            }
        }
        return FileDataRequest.sEmptyArray;
    }

    public int mode;
    public BaseRequest baseReq;
    public byte[] data;
    public String name;

    public FileDataRequest() {
        this.clear();
    }

    public FileDataRequest clear() {
        this.baseReq = null;
        this.mode = 0;
        this.name = "";
        // Defaults to the library's shared empty byte array, which writeTo and the size
        // calculation compare against to decide whether to emit field 4.
        this.data = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.mode);
        output.writeString(3, this.name);
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared instance.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.mode);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        // This test has to match the one in writeTo, otherwise the cached size would differ from
        // the bytes written.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.data);
        }
        return size;
    }

    @Override
    public FileDataRequest mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // Unknown tags are skipped; one the library will not skip falls through to case 0
                // and ends parsing.
                default: {
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    continue;
                }
                case 16: {
                    this.mode = input.readUInt32();
                    continue;
                }
                case 26: {
                    this.name = input.readString();
                    continue;
                }
                // Tag 34 is field 4, length-delimited; the bytes read replace any earlier data.
                case 34: {
                    this.data = input.readBytes();
                    continue;
                }
            }
        }
    }

    public static FileDataRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileDataRequest(), data);
    }

    public static FileDataRequest parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new FileDataRequest().mergeFrom(input);
    }
}
