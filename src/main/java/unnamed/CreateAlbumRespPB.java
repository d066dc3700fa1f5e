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
 * response with two optional nested messages, header (1) and detail (2); a null field is left out
 * of the output entirely
 */
public final class CreateAlbumRespPB extends MessageNano {
    private static volatile CreateAlbumRespPB[] emptyCache;
    public StatusReport header;
    public RecordInfo detail;

    /**
     * shared empty array, built once under the library lock
     */
    public static CreateAlbumRespPB[] emptyArray() {
        if (CreateAlbumRespPB.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (CreateAlbumRespPB.emptyCache == null) {
                    CreateAlbumRespPB.emptyCache = new CreateAlbumRespPB[0];
                }
            }
        }
        return CreateAlbumRespPB.emptyCache;
    }

    public CreateAlbumRespPB() {
        super();
        this.clear();
    }

    public CreateAlbumRespPB clear() {
        this.header = null;
        this.detail = null;
        // -1 makes the next size query recompute the size
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.detail != null) {
            output.writeMessage(2, this.detail);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // each nested message counts only when set, matching writeTo
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
        }
        return size;
    }

    @Override
    public CreateAlbumRespPB mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // 10 and 18 are fields 1 and 2, both length-delimited; a repeated entry merges
                // into the message already held instead of replacing it
                case 10: {
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    continue;
                }
                case 18: {
                    if (this.detail == null) {
                        this.detail = new RecordInfo();
                    }
                    input.readMessage(this.detail);
                    continue;
                }
                default: {
                    // false ends parsing and returns what was read
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static CreateAlbumRespPB parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<CreateAlbumRespPB>mergeFrom(new CreateAlbumRespPB(), data);
    }

    public static CreateAlbumRespPB parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new CreateAlbumRespPB().mergeFrom(input);
    }
}
