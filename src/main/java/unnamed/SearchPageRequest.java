/*
 * Protocol buffer nano message for a paged keyword search: an optional BaseRequest as field 1,
 * unsigned pageIndex and pageSize as fields 2 and 3, and the keyword string as field 4. Apart from
 * baseReq, which is omitted while null, every field is written on each serialization.
 * computeSerializedSize mirrors writeTo field for field, so the cached size matches the output.
 * mergeFrom reads tags until end of input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SearchPageRequest extends MessageNano {
    private static volatile SearchPageRequest[] sEmptyArray;

    /**
     * Double-checked lazy creation of a shared zero-length array; the volatile field keeps the
     * unlocked first read safe across threads.
     */
    public static SearchPageRequest[] emptyArray() {
        if (SearchPageRequest.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (SearchPageRequest.sEmptyArray == null) {
                    SearchPageRequest.sEmptyArray = new SearchPageRequest[0];
                }
            }
        }
        return SearchPageRequest.sEmptyArray;
    }

    public int pageIndex;
    public int pageSize;
    public String keyword;
    public BaseRequest baseReq;

    public SearchPageRequest() {
        this.clear();
    }

    public SearchPageRequest clear() {
        this.baseReq = null;
        this.pageIndex = 0;
        this.pageSize = 0;
        // keyword resets to an empty string rather than null, so writeString and the size
        // calculation always have a value.
        this.keyword = "";
        // -1 marks the cached serialized size as stale.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.pageIndex);
        output.writeUInt32(3, this.pageSize);
        output.writeString(4, this.keyword);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageIndex);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageSize);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.keyword);
        return size;
    }

    @Override
    public SearchPageRequest mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    // An unknown tag the library declines to skip falls through to case 0 and
                    // returns what has been parsed so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                // Tag 10 is field 1, length-delimited; a repeated occurrence merges into the
                // existing BaseRequest.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    continue;
                }
                case 16: {
                    this.pageIndex = input.readUInt32();
                    continue;
                }
                // Tag 24 is field 3 with the varint wire type (3 << 3 | 0); a later occurrence
                // overwrites pageSize.
                case 24: {
                    this.pageSize = input.readUInt32();
                    continue;
                }
                case 34: {
                    this.keyword = input.readString();
                    continue;
                }
            }
        }
    }

    public static SearchPageRequest parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchPageRequest(), data);
    }

    public static SearchPageRequest parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new SearchPageRequest().mergeFrom(input);
    }
}
