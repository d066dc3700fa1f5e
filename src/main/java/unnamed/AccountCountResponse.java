/*
 * Protocol buffer nano message holding an optional nested StatusReport as field 1 and an unsigned
 * count as field 2. writeTo and computeSerializedSize visit the same fields in the same order, so
 * the size the base class caches matches the bytes written. mergeFrom reads tags until the input
 * ends. The two parseFrom helpers wrap mergeFrom for a byte array or an open stream.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountCountResponse extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock; volatile lets the
     * double-checked null test see a fully published array.
     */
    private static volatile AccountCountResponse[] sEmptyArray;

    public static AccountCountResponse[] emptyArray() {
        if (AccountCountResponse.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AccountCountResponse.sEmptyArray == null) {
                    AccountCountResponse.sEmptyArray = new AccountCountResponse[0];
                }
            }
        }
        return AccountCountResponse.sEmptyArray;
    }

    public int count;
    public StatusReport account;

    public AccountCountResponse() {
        this.clear();
    }

    public AccountCountResponse clear() {
        this.account = null;
        this.count = 0;
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.account != null) {
            output.writeMessage(1, this.account);
        }
        // count is written even when it is zero, so a cleared message still carries field 2.
        output.writeUInt32(2, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.account != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.account);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        return size;
    }

    @Override
    public AccountCountResponse mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // Unknown tags are skipped; when the library reports a tag it will not skip,
                // control falls through to case 0 and parsing stops.
                default: {
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a repeated
                // occurrence merges into the existing StatusReport instead of replacing it.
                case 10: {
                    if (this.account == null) {
                        this.account = new StatusReport();
                    }
                    input.readMessage(this.account);
                    continue;
                }
                case 16: {
                    this.count = input.readUInt32();
                    continue;
                }
            }
        }
    }

    public static AccountCountResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountCountResponse(), data);
    }

    public static AccountCountResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AccountCountResponse().mergeFrom(input);
    }
}
