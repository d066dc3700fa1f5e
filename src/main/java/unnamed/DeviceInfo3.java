/*
 * Defines a protobuf nano message that nests a StatusReport and describes a device through
 * strings, flags and a screen density, and writes and parses it field by field. Fields 2 through 9
 * are always written, while screenDpi, timezone and locale are written only when they differ from
 * 0 or the empty string. computeSerializedSize mirrors each of these conditions, so the size it
 * reports matches what writeTo emits. mergeFrom dispatches on each raw tag, and fields absent from
 * the input keep their current values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo3 extends MessageNano {
    /**
     * A shared zero-length array, built lazily under the library lock. Because the field is
     * volatile, the unlocked first check sees a fully published array.
     */
    private static volatile DeviceInfo3[] _emptyArray;
    public StatusReport header;
    public String brand;
    public boolean hasSim;
    public boolean hasCamera;
    public String language;
    public boolean isCharging;
    public String networkType;
    public String carrier;
    public boolean isEmulated;
    public int screenDpi;
    public String timezone;
    public String locale;

    public static DeviceInfo3[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DeviceInfo3[0];
                }
            }
        }

        return _emptyArray;
    }

    public DeviceInfo3() {
        this.clear();
    }

    /**
     * The defaults set here are exactly the values that the conditional writes below omit. A
     * cleared instance therefore emits nothing for fields 10 to 12.
     */
    public DeviceInfo3 clear() {
        this.header = null;
        this.brand = "";
        this.hasSim = false;
        this.hasCamera = false;
        this.language = "";
        this.isCharging = false;
        this.networkType = "";
        this.carrier = "";
        this.isEmulated = false;
        this.screenDpi = 0;
        this.timezone = "";
        this.locale = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }

        output.writeString(2, this.brand);
        // Booleans are always emitted, each as two bytes (one tag byte and one value byte), even
        // when false.
        output.writeBool(3, this.hasSim);
        output.writeBool(4, this.hasCamera);
        output.writeString(5, this.language);
        output.writeBool(6, this.isCharging);
        output.writeString(7, this.networkType);
        output.writeString(8, this.carrier);
        output.writeBool(9, this.isEmulated);
        // A zero dpi is left out, so a reader cannot tell an explicit 0 from an absent field. A
        // dpi of 300 costs three bytes: tag 80 plus a two-byte varint.
        if (this.screenDpi != 0) {
            output.writeUInt32(10, this.screenDpi);
        }

        // Comparing with equals means timezone and locale must not be null. A null value throws
        // here, partway through writing the fields.
        if (!this.timezone.equals("")) {
            output.writeString(11, this.timezone);
        }

        if (!this.locale.equals("")) {
            output.writeString(12, this.locale);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }

        // Sums the always-written fields in the same order as writeTo. If writeTo changes which
        // fields it skips, this total needs the matching change, or the buffer sized from it will
        // not fit the output.
        size += CodedOutputByteBufferNano.computeStringSize(2, this.brand) + CodedOutputByteBufferNano.computeBoolSize(3, this.hasSim) + CodedOutputByteBufferNano.computeBoolSize(4, this.hasCamera) + CodedOutputByteBufferNano.computeStringSize(5, this.language) + CodedOutputByteBufferNano.computeBoolSize(6, this.isCharging) + CodedOutputByteBufferNano.computeStringSize(7, this.networkType) + CodedOutputByteBufferNano.computeStringSize(8, this.carrier) + CodedOutputByteBufferNano.computeBoolSize(9, this.isEmulated);
        if (this.screenDpi != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.screenDpi);
        }

        if (!this.timezone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.timezone);
        }

        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.locale);
        }

        return size;
    }

    @Override
    public DeviceInfo3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }

                    input.readMessage(this.header);
                    break;
                case 18:
                    this.brand = input.readString();
                    break;
                // Varint fields use wire type 0, so field 3 has tag 24 (3 << 3). The booleans and
                // screenDpi are all read as varints.
                case 24:
                    this.hasSim = input.readBool();
                    break;
                case 32:
                    this.hasCamera = input.readBool();
                    break;
                case 42:
                    this.language = input.readString();
                    break;
                case 48:
                    this.isCharging = input.readBool();
                    break;
                case 58:
                    this.networkType = input.readString();
                    break;
                case 66:
                    this.carrier = input.readString();
                    break;
                case 72:
                    this.isEmulated = input.readBool();
                    break;
                case 80:
                    this.screenDpi = input.readUInt32();
                    break;
                case 90:
                    this.timezone = input.readString();
                    break;
                case 98:
                    this.locale = input.readString();
                    break;
                // A tag not listed above is skipped along with its payload. Only an end-group tag
                // makes parseUnknownField return false and stop the loop.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a fresh instance and merges the whole array into it. Malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static DeviceInfo3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeviceInfo3(), data);
    }

    public static DeviceInfo3 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new DeviceInfo3()).mergeFrom(input);
    }
}
