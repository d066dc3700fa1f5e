/*
 * Nano protobuf message with twelve fields: three unsigned integers, seven strings, a nested
 * AccountConfigProto and a flag. Fields 1 to 7 and 12 are written on every call even at their
 * defaults, while 8 to 11 are written only when set, and computeSerializedSize mirrors that split.
 * mergeFrom keeps the last value seen for each scalar field and merges repeated field-10 records
 * into one options instance. subtitle and footer must not be null, because writeTo calls equals on
 * them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccountProto extends MessageNano {
    /**
     * Shared zero-length array, lazily created by emptyArray under the library lock.
     */
    private static volatile AccountProto[] _emptyArray;
    public AccountConfigProto options;
    public String label;
    public String color;
    public String icon;
    public String url;
    public String subtitle;
    public String footer;
    public String note;
    public int sequence;
    public int priority;
    public int size;
    public boolean archived;

    public static AccountProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AccountProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public AccountProto() {
        clear();
    }

    /**
     * Restores defaults; options becomes null, meaning absent rather than an empty message, so
     * field 10 is omitted until it is set or parsed.
     */
    public AccountProto clear() {
        sequence = 0;
        label = "";
        priority = 0;
        color = "";
        icon = "";
        url = "";
        size = 0;
        subtitle = "";
        footer = "";
        options = null;
        archived = false;
        note = "";
        // -1 invalidates the cached size so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Written unconditionally, so a zero still costs 2 bytes: a one-byte tag and a one-byte
        // varint 0.
        output.writeUInt32(1, sequence);
        output.writeString(2, label);
        output.writeUInt32(3, priority);
        output.writeString(4, color);
        output.writeString(5, icon);
        output.writeString(6, url);
        output.writeUInt32(7, size);
        // Empty subtitle and footer are omitted; parsing then leaves them at the empty default, so
        // the round trip matches.
        if (!subtitle.equals("")) {
            output.writeString(8, subtitle);
        }
        if (!footer.equals("")) {
            output.writeString(9, footer);
        }
        // The nested message goes out length-prefixed, its length taken from its own serialized
        // size.
        if (options != null) {
            output.writeMessage(10, options);
        }
        if (archived) {
            output.writeBool(11, archived);
        }
        // note is written unconditionally and last, after the conditional fields, keeping field
        // numbers ascending.
        output.writeString(12, note);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, sequence);
        size += CodedOutputByteBufferNano.computeStringSize(2, label);
        size += CodedOutputByteBufferNano.computeUInt32Size(3, priority);
        size += CodedOutputByteBufferNano.computeStringSize(4, color);
        size += CodedOutputByteBufferNano.computeStringSize(5, icon);
        size += CodedOutputByteBufferNano.computeStringSize(6, url);
        // this.size is the message field; the bare name in this method is the local running total
        // that shadows it.
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.size);
        if (!subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, subtitle);
        }
        if (!footer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, footer);
        }
        if (options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, options);
        }
        if (archived) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, archived);
        }
        size += CodedOutputByteBufferNano.computeStringSize(12, note);
        return size;
    }

    @Override
    public AccountProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type, e.g. 82 = 10·8 + 2 for the
            // length-delimited options message and 88 = 11·8 + 0 for the archived varint.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // readUInt32 returns the raw 32 bits in a Java int, so values above 2^31-1
                    // come back negative.
                    sequence = input.readUInt32();
                    break;
                }
                case 18: {
                    label = input.readString();
                    break;
                }
                case 24: {
                    priority = input.readUInt32();
                    break;
                }
                case 34: {
                    color = input.readString();
                    break;
                }
                case 42: {
                    icon = input.readString();
                    break;
                }
                case 50: {
                    url = input.readString();
                    break;
                }
                case 56: {
                    size = input.readUInt32();
                    break;
                }
                case 66: {
                    subtitle = input.readString();
                    break;
                }
                case 74: {
                    footer = input.readString();
                    break;
                }
                case 82: {
                    // Reusing an existing options instance makes a second field-10 record merge
                    // into the first instead of replacing it.
                    if (options == null) {
                        options = new AccountConfigProto();
                    }
                    input.readMessage(options);
                    break;
                }
                case 88: {
                    archived = input.readBool();
                    break;
                }
                case 98: {
                    note = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Wraps the bytes and merges them into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AccountProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountProto(), data);
    }

    public static AccountProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AccountProto().mergeFrom(input);
    }
}
