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
 * response with header as field 1, code as field 2 and repeated ids as field 3; ids go out
 * unpacked but are read in packed or unpacked form
 */
public final class HeaderedCodes extends MessageNano {
    private static volatile HeaderedCodes[] emptyCache;
    public StatusReport header;
    public int code;
    public int[] ids;

    /**
     * lazily creates one shared empty array; the volatile field together with the second null
     * check inside the lock keeps it to a single instance
     */
    public static HeaderedCodes[] emptyArray() {
        if (HeaderedCodes.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (HeaderedCodes.emptyCache == null) {
                    HeaderedCodes.emptyCache = new HeaderedCodes[0];
                }
            }
        }
        return HeaderedCodes.emptyCache;
    }

    public HeaderedCodes() {
        super();
        this.clear();
    }

    public HeaderedCodes clear() {
        this.header = null;
        this.code = 0;
        this.ids = WireFormatNano.EMPTY_INT_ARRAY;
        // -1 forces the cached size to be recomputed on the next request for it
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // code is always written, including 0, matching the unconditional count in
        // computeSerializedSize
        output.writeUInt32(2, this.code);
        if (this.ids != null && this.ids.length > 0) {
            for (int i = 0; i < this.ids.length; ++i) {
                output.writeUInt32(3, this.ids[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.code);
        if (this.ids != null && this.ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.ids.length; ++i) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
            }
            // one tag byte per id plus the varint bytes; ids {5, 128} give 1 + 2 + 2 = 5 bytes,
            // and any negative id takes 5 varint bytes
            size = size + dataSize + 1 * this.ids.length;
        }
        return size;
    }

    @Override
    public HeaderedCodes mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // 0 is returned by readTag at the end of the input
                case 0: {
                    return this;
                }
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    continue;
                }
                case 16: {
                    this.code = input.readUInt32();
                    continue;
                }
                case 24: {
                    // counts how many tag-24 entries follow in a row, then leaves the stream at
                    // the first one; values already in ids are kept and the new ones appended
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    final int i = (this.ids == null) ? 0 : this.ids.length;
                    final int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    // reading the tag after each value steps past the next tag-24 marker; the
                    // final value skips this so the outer loop sees the following tag
                    for (int j = i; j < newArray.length - 1; ++j) {
                        newArray[j] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readUInt32();
                    this.ids = newArray;
                    continue;
                }
                // tag 26 is field 3 as a packed, length-delimited block
                case 26: {
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    // count the packed values, then rewind and read them
                    final int startPos = input.getPosition();
                    int arrayLength2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        ++arrayLength2;
                    }
                    input.rewindToPosition(startPos);
                    final int i = (this.ids == null) ? 0 : this.ids.length;
                    final int[] newArray2 = new int[i + arrayLength2];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray2, 0, i);
                    }
                    for (int k = i; k < newArray2.length; ++k) {
                        newArray2[k] = input.readUInt32();
                    }
                    this.ids = newArray2;
                    // popping the limit only after all values are read keeps the reads inside this
                    // block
                    input.popLimit(limit);
                    continue;
                }
                default: {
                    // false stops parsing and returns the message as read so far
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static HeaderedCodes parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<HeaderedCodes>mergeFrom(new HeaderedCodes(), data);
    }

    public static HeaderedCodes parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new HeaderedCodes().mergeFrom(input);
    }
}
