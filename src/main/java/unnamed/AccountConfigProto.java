/*
 * Nano protobuf message holding two flags, a repeated list of nested MenuNodeDto messages, two
 * strings and a third flag. The constructor runs clear, so fields start at their defaults and
 * never null. writeTo and computeSerializedSize walk the same fields under the same conditions, so
 * the size computed ahead matches the bytes written. mergeFrom reads tags until the input ends and
 * appends repeated entries to any array already held. parseFrom merges into a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountConfigProto extends MessageNano {
    /**
     * Shared zero-length array created lazily by emptyArray; volatile together with the lock makes
     * the double-checked creation visible to every thread.
     */
    private static volatile AccountConfigProto[] _emptyArray;
    public MenuNodeDto[] entries;
    public String title;
    public String summary;
    public boolean enabled;
    public boolean hidden;
    public boolean pinned;

    /**
     * Returns one shared empty array, so repeated fields of this type can default to it without a
     * new allocation each time.
     */
    public static AccountConfigProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AccountConfigProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public AccountConfigProto() {
        clear();
    }

    /**
     * Resets each field to its protobuf default (false, empty string, or the shared empty
     * MenuNodeDto array) and returns this for chaining.
     */
    public AccountConfigProto clear() {
        enabled = false;
        hidden = false;
        entries = MenuNodeDto.emptyArray();
        title = "";
        summary = "";
        pinned = false;
        // -1 marks the cached serialized size as unknown, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 and 2 are written even when false, while 4, 5 and 6 are skipped at their
        // defaults; parsing the output gives the same values either way, since an absent field
        // keeps its default.
        output.writeBool(1, enabled);
        output.writeBool(2, hidden);
        // Each non-null element becomes its own length-delimited field-3 record; null slots are
        // skipped and so do not survive a round trip.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                MenuNodeDto element = entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // title and summary are compared with equals, so they must not be null when writing.
        if (!title.equals("")) {
            output.writeString(4, title);
        }
        if (!summary.equals("")) {
            output.writeString(5, summary);
        }
        if (pinned) {
            output.writeBool(6, pinned);
        }
        // Appends any unknown fields kept by the base class after the known ones.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base size, which covers stored unknown fields, then adds each field
        // under exactly the conditions writeTo uses; a mismatch would make the length prefix of an
        // enclosing message wrong.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        size += CodedOutputByteBufferNano.computeBoolSize(2, hidden);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                MenuNodeDto element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, title);
        }
        if (!summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, summary);
        }
        if (pinned) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, pinned);
        }
        return size;
    }

    @Override
    public AccountConfigProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type: 8, 16 and 48 are varint fields 1, 2
            // and 6; 26, 34 and 42 are length-delimited fields 3, 4 and 5. Case order does not
            // matter in a Java switch, so default catches only unlisted tags.
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false result, as for an end-group tag, stops the
                    // merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    enabled = input.readBool();
                    break;
                }
                case 16: {
                    hidden = input.readBool();
                    break;
                }
                case 26: {
                    // Counts the consecutive field-3 records starting here without consuming them,
                    // so the array grows only once. Example: two entries already held and three
                    // records in a row give a new array of length 5, with slots 2 to 4 filled.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int len = entries == null ? 0 : entries.length;
                    MenuNodeDto[] productArray = new MenuNodeDto[len + repeatedFieldArrayLength];
                    if (len != 0) {
                        System.arraycopy(entries, 0, productArray, 0, len);
                    }
                    // Every element but the last is followed by reading the next tag, already
                    // known to be 26; the final element leaves the following tag for the outer
                    // loop.
                    while (len < productArray.length - 1) {
                        productArray[len] = new MenuNodeDto();
                        input.readMessage(productArray[len]);
                        input.readTag();
                        len++;
                    }
                    productArray[len] = new MenuNodeDto();
                    input.readMessage(productArray[len]);
                    entries = productArray;
                    break;
                }
                case 34: {
                    title = input.readString();
                    break;
                }
                case 42: {
                    summary = input.readString();
                    break;
                }
                case 48: {
                    pinned = input.readBool();
                    break;
                }
            }
        }
    }

    public static AccountConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountConfigProto(), data);
    }

    public static AccountConfigProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AccountConfigProto().mergeFrom(input);
    }
}
