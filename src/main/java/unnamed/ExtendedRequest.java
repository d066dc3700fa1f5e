/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * BaseRequest (field 1), an unsigned 32-bit code (field 2), an optional UInt32Triple (field 3) and
 * a text string (field 4). Null nested messages and an empty text are left off the wire, while
 * code is always written. computeSerializedSize uses the same conditions as writeTo, so the
 * computed size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ExtendedRequest
    extends MessageNano
{
    /**
     * A shared zero-length array, built once under the library-wide lock.
     */
    private volatile static ExtendedRequest[] _emptyArray;

    public static ExtendedRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtendedRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int code;

    public UInt32Triple payload;

    public String text;

    public ExtendedRequest() {
        clear();
    }

    public ExtendedRequest clear() {
        baseReq = null;
        code = 0;
        payload = null;
        // Set to empty rather than null, because writeTo and computeSerializedSize call equals on
        // it.
        text = "";
        // -1 forces the serialized size to be recomputed the next time it is requested.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Code is written even when it is zero.
        output.writeUInt32(2, this.code);
        if (this.payload != null) {
            output.writeMessage(3, this.payload);
        }
        if (!this.text.equals("")) {
            output.writeString(4, this.text);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        if (this.payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.payload);
        }
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
        }
        return size;
    }

    @Override
    public ExtendedRequest mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, given for an end-group tag,
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // If field 1 appears again, its contents merge into the existing BaseRequest
                    // instead of replacing it. Field 3 is handled the same way.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.code = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3, length-delimited (3 * 8 + 2).
                case 26: {
                    if (this.payload == null) {
                        this.payload = new UInt32Triple();
                    }
                    input.readMessage(this.payload);
                    break;
                }
                case 34: {
                    this.text = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a full byte array into a new instance, reporting bad input as
     * InvalidProtocolBufferNanoException.
     */
    public static ExtendedRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtendedRequest(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met.
     */
    public static ExtendedRequest parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ExtendedRequest().mergeFrom(input);
    }
}
