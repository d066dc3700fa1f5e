/*
 * Protocol buffer nano message describing one profile entry: three unsigned integers (category,
 * sort, flags) and four strings (title, subtitle, url, icon) on field numbers 1 through 7. Every
 * serialization writes all seven fields, including zero values and empty strings.
 * computeSerializedSize sums exactly the same seven fields, so the cached size matches writeTo.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountProfile extends MessageNano {
    private static volatile AccountProfile[] sEmptyArray;

    public static AccountProfile[] emptyArray() {
        if (AccountProfile.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AccountProfile.sEmptyArray == null) {
                    AccountProfile.sEmptyArray = new AccountProfile[0];
                }
            }
        }
        return AccountProfile.sEmptyArray;
    }

    public int category;
    public int flags;
    public String icon;
    public int sort;
    public String subtitle;
    public String title;
    public String url;

    public AccountProfile() {
        this.clear();
    }

    /**
     * Strings reset to empty rather than null, so writeTo and the size calculation have a value
     * for every string field.
     */
    public AccountProfile clear() {
        this.category = 0;
        this.sort = 0;
        this.title = "";
        this.subtitle = "";
        this.url = "";
        this.flags = 0;
        this.icon = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.category);
        output.writeUInt32(2, this.sort);
        output.writeString(3, this.title);
        output.writeString(4, this.subtitle);
        output.writeString(5, this.url);
        output.writeUInt32(6, this.flags);
        output.writeString(7, this.icon);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.category);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sort);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
        size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.flags);
        size += CodedOutputByteBufferNano.computeStringSize(7, this.icon);
        return size;
    }

    @Override
    public AccountProfile mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // Each case label is a wire tag: the field number shifted left by three, plus 0 for
            // varints or 2 for length-delimited data. For example flags, field 6, gives 6 << 3 | 0
            // = 48, and icon, field 7, gives 7 << 3 | 2 = 58.
            switch (tag) {
                default: {
                    // Unknown tags are skipped; if the library declines to skip one, control falls
                    // through to case 0 and the partly filled message is returned.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.category = input.readUInt32();
                    continue;
                }
                case 16: {
                    this.sort = input.readUInt32();
                    continue;
                }
                case 26: {
                    // A field that repeats in the input replaces the earlier value, so the last
                    // occurrence wins; this holds for every scalar and string case here.
                    this.title = input.readString();
                    continue;
                }
                case 34: {
                    this.subtitle = input.readString();
                    continue;
                }
                case 42: {
                    this.url = input.readString();
                    continue;
                }
                case 48: {
                    this.flags = input.readUInt32();
                    continue;
                }
                case 58: {
                    this.icon = input.readString();
                    continue;
                }
            }
        }
    }

    public static AccountProfile parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountProfile(), data);
    }

    public static AccountProfile parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AccountProfile().mergeFrom(input);
    }
}
