package unnamed;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class SettingsRequest extends MessageNano {
    private static volatile SettingsRequest[] _emptyArray;

    public static SettingsRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SettingsRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;
    public int pageSize;
    public boolean refresh;
    /**
     * Must be non-null when writing, since writeString and computeStringSize are called on it
     * without a check. clear sets it empty.
     */
    public String query;

    public SettingsRequest() {
        clear();
    }

    public SettingsRequest clear() {
        header = null;
        pageSize = 0;
        refresh = false;
        query = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Defaults are still written: pageSize 0, refresh false and an empty query each cost two
        // bytes, six in all.
        output.writeUInt32(3, this.pageSize);
        output.writeBool(4, this.refresh);
        output.writeString(5, this.query);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.header);
        }
        // Example: with pageSize 20, refresh true, query "ab" and no header, the size is 2 + 2 +
        // (1 tag + 1 length + 2 characters) = 8 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(3, this.pageSize);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeBoolSize(4, this.refresh);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(5, this.query);
        return size;
    }

    @Override
    public SettingsRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A header seen twice merges into one StatusReport rather than replacing it.
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Tags 24, 32 and 42 are fields 3, 4 and 5 (field << 3 | wire type). Later
                // duplicates overwrite earlier values.
                case 24: {
                    this.pageSize = input.readUInt32();
                    break;
                }
                case 32: {
                    this.refresh = input.readBool();
                    break;
                }
                case 42: {
                    this.query = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a freshly cleared request. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static SettingsRequest parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano
                .mergeFrom(new SettingsRequest(), data);
    }

    public static SettingsRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SettingsRequest().mergeFrom(input);
    }
}
