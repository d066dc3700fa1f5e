/*
 * Defines a nano protobuf message of eight scalar fields, numbered 1 to 8 in declaration order:
 * unsigned ints kind, version, width, height and depth, and strings name, label and token. writeTo
 * emits every field unconditionally, and computeSerializedSize adds the same eight sizes plus the
 * base class's. mergeFrom assigns each field as its tag arrives, so a later occurrence overwrites
 * an earlier one.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class RecordInfo extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock with a double null check.
     */
    private static volatile RecordInfo[] emptyCache;
    public int kind;
    public String name;
    public int version;
    public String label;
    public String token;
    public int width;
    public int height;
    public int depth;

    public static RecordInfo[] emptyArray() {
        if (RecordInfo.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (RecordInfo.emptyCache == null) {
                    RecordInfo.emptyCache = new RecordInfo[0];
                }
            }
        }
        return RecordInfo.emptyCache;
    }

    public RecordInfo() {
        super();
        this.clear();
    }

    public RecordInfo clear() {
        this.kind = 0;
        // Strings reset to empty rather than null so writeTo and computeSerializedSize can pass
        // them straight to the string encoders.
        this.name = "";
        this.version = 0;
        this.label = "";
        this.token = "";
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        // -1 forces the serialized size to be recomputed on the next query.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        output.writeUInt32(1, this.kind);
        // Fields go out in field-number order, though mergeFrom accepts them in any order.
        output.writeString(2, this.name);
        output.writeUInt32(3, this.version);
        output.writeString(4, this.label);
        output.writeString(5, this.token);
        output.writeUInt32(6, this.width);
        output.writeUInt32(7, this.height);
        output.writeUInt32(8, this.depth);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each helper adds the one-byte tag plus the encoded value. For example, kind = 150 needs
        // a two-byte varint, so 3 bytes, and name = "abc" adds the tag, one length byte and 3 data
        // bytes, so 5.
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.version);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
        size += CodedOutputByteBufferNano.computeStringSize(5, this.token);
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.width);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.height);
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.depth);
        return size;
    }

    @Override
    public RecordInfo mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // A tag decodes as the field number times 8 plus the wire type: varint fields use type
            // 0 (8, 24, 48, 56, 64) and strings use type 2 (18, 34, 42).
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.kind = input.readUInt32();
                    continue;
                }
                case 18: {
                    this.name = input.readString();
                    continue;
                }
                case 24: {
                    this.version = input.readUInt32();
                    continue;
                }
                case 34: {
                    this.label = input.readString();
                    continue;
                }
                case 42: {
                    this.token = input.readString();
                    continue;
                }
                case 48: {
                    this.width = input.readUInt32();
                    continue;
                }
                case 56: {
                    this.height = input.readUInt32();
                    continue;
                }
                case 64: {
                    this.depth = input.readUInt32();
                    continue;
                }
                default: {
                    // Unrecognized fields are skipped, and a false result stops parsing with the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static RecordInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<RecordInfo>mergeFrom(new RecordInfo(), data);
    }

    public static RecordInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new RecordInfo().mergeFrom(input);
    }
}
