/*
 * Holds an optional StatusReport (field 1) and a nickname string (field 2), and converts them to
 * and from the protobuf wire format through the nano runtime. writeTo and computeSerializedSize
 * take the same branches: both skip the nested message when it is null and both include the
 * nickname, so the cached size agrees with the output. mergeFrom reads tags until the input ends
 * or an end-group tag appears.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProfileMessage extends MessageNano {

    private static volatile ProfileMessage[] emptyArrayCache;
    public static ProfileMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ProfileMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public StatusReport profile;

    public String nickname;

    public ProfileMessage() {
        clear();
    }

    public ProfileMessage clear() {
        profile = null;
        // Set to an empty string, not null, so a cleared message still carries the nickname as a
        // 2-byte empty field.
        nickname = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.profile != null) {
            output.writeMessage(1, this.profile);
        }
        output.writeString(
                2, this.nickname);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.profile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.profile);
        }
        // An empty nickname adds 2 bytes. A 5-character ASCII nickname adds 7 bytes: one tag, one
        // length and 5 bytes of text.
        size += CodedOutputByteBufferNano.computeStringSize(
                2, this.nickname);
        return size;
    }

    @Override
    public ProfileMessage mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Reuses an existing profile, so repeated field-1 records merge rather than
                // replace.
                case 10: {
                    if (this.profile == null) {
                        this.profile = new StatusReport();
                    }
                    input.readMessage(this.profile);
                    break;
                }
                // Tag 18 is field 2, length-delimited. The last occurrence overwrites any earlier
                // one.
                case 18: {
                    this.nickname = input.readString();
                    break;
                }
            }
        }
    }

    public static ProfileMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProfileMessage(), data);
    }

    public static ProfileMessage parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ProfileMessage().mergeFrom(input);
    }
}
