/*
 * Protocol buffer nano message carrying an optional StatusReport as field 1 and a repeated list of
 * AccountProfile entries as field 2. Serialization and size calculation walk the same fields in
 * the same order. mergeFrom appends parsed profiles to whatever items already holds, so merging
 * twice accumulates entries rather than replacing them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountListResponse extends MessageNano {
    private static volatile AccountListResponse[] sEmptyArray;

    public static AccountListResponse[] emptyArray() {
        if (AccountListResponse.sEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (AccountListResponse.sEmptyArray == null) {
                    AccountListResponse.sEmptyArray = new AccountListResponse[0];
                }
            }
        }
        return AccountListResponse.sEmptyArray;
    }

    public StatusReport account;
    public AccountProfile[] items;

    public AccountListResponse() {
        this.clear();
    }

    public AccountListResponse clear() {
        this.account = null;
        // Starts from the shared empty array rather than null, so after clear callers can iterate
        // items without a null check.
        this.items = AccountProfile.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.account != null) {
            output.writeMessage(1, this.account);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final AccountProfile element = this.items[i];
                // Null slots are skipped on write, and the size calculation skips them the same
                // way so the two totals agree.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.account != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.account);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final AccountProfile element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public AccountListResponse mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                default: {
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                case 10: {
                    if (this.account == null) {
                        this.account = new StatusReport();
                    }
                    input.readMessage(this.account);
                    continue;
                }
                case 18: {
                    // Counts how many consecutive field-2 entries follow in the stream without
                    // consuming them, so the array is grown once for the whole run.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = (this.items == null) ? 0 : this.items.length;
                    final AccountProfile[] newArray = new AccountProfile[i + arrayLength];
                    if (i != 0) {
                        // Existing entries stay at the front; for example 2 held items plus a run
                        // of 3 gives a 5-slot array with new profiles at indexes 2, 3 and 4.
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by a readTag that consumes the next
                    // tag, already known to be 18; the last entry is read without it, so the outer
                    // loop's readTag sees whatever field comes next.
                    while (i < newArray.length - 1) {
                        input.readMessage(newArray[i] = new AccountProfile());
                        input.readTag();
                        ++i;
                    }
                    input.readMessage(newArray[i] = new AccountProfile());
                    this.items = newArray;
                    continue;
                }
            }
        }
    }

    public static AccountListResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountListResponse(), data);
    }

    public static AccountListResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new AccountListResponse().mergeFrom(input);
    }
}
