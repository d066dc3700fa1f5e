package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * request with baseReq (1), mode (2), repeated names (3) and limit (4); mode and limit are always
 * written, even when 0
 */
public final class AddNewPhotoRequest extends MessageNano {
    private static volatile AddNewPhotoRequest[] emptyCache;
    public BaseRequest baseReq;
    public int mode;
    public String[] names;
    public int limit;

    public static AddNewPhotoRequest[] emptyArray() {
        if (AddNewPhotoRequest.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AddNewPhotoRequest.emptyCache == null) {
                    AddNewPhotoRequest.emptyCache = new AddNewPhotoRequest[0];
                }
            }
        }
        return AddNewPhotoRequest.emptyCache;
    }

    public AddNewPhotoRequest() {
        super();
        this.clear();
    }

    public AddNewPhotoRequest clear() {
        this.baseReq = null;
        this.mode = 0;
        // names starts as a shared empty array, not null, so the length checks below find nothing
        // to write
        this.names = WireFormatNano.EMPTY_STRING_ARRAY;
        this.limit = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.mode);
        // null entries are skipped, so they never reach the wire
        if (this.names != null && this.names.length > 0) {
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        output.writeUInt32(4, this.limit);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.mode);
        if (this.names != null && this.names.length > 0) {
            int dataSize = 0;
            int listSize = 0;
            for (int i = 0; i < this.names.length; ++i) {
                final String element = this.names[i];
                if (element != null) {
                    ++listSize;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // listSize counts only the non-null names, so the tag bytes match what writeTo emits;
            // names {"ab", null} give 1 tag + 1 length + 2 bytes = 4
            size = size + dataSize + 1 * listSize;
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.limit);
        return size;
    }

    @Override
    public AddNewPhotoRequest mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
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
                // 26 is field 3 length-delimited; strings have no packed form, so each name
                // carries its own tag
                case 26: {
                    // counts the consecutive tag-26 entries; new names are appended after any
                    // already held
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    final int i = (this.names == null) ? 0 : this.names.length;
                    final String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.names, 0, newArray, 0, i);
                    }
                    // each pass reads a name and then the next tag-26 marker; the last name is
                    // read below so the tag after the run stays for the outer loop
                    for (int j = i; j < newArray.length - 1; ++j) {
                        newArray[j] = input.readString();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readString();
                    this.names = newArray;
                    continue;
                }
                case 32: {
                    this.limit = input.readUInt32();
                    continue;
                }
                default: {
                    // a false return ends parsing of this message
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static AddNewPhotoRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<AddNewPhotoRequest>mergeFrom(new AddNewPhotoRequest(), data);
    }

    public static AddNewPhotoRequest parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AddNewPhotoRequest().mergeFrom(input);
    }
}
