/*
 * Wraps one optional StatusReport as field 1 and moves it to and from the protobuf wire format. A
 * null profile produces no bytes, so a cleared wrapper serializes to an empty message. Parsing
 * creates the profile only when a field-1 record arrives and merges any further records into it.
 * parseFrom builds a fresh wrapper and delegates to mergeFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProfileWrapper extends MessageNano {

    /**
     * Shared zero-length array, built once under the nano runtime's lazy-init lock. The double
     * null check avoids taking the lock after the first call.
     */
    private static volatile ProfileWrapper[] emptyArrayCache;
    public static ProfileWrapper[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ProfileWrapper[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public StatusReport profile;

    public ProfileWrapper() {
        clear();
    }

    public ProfileWrapper clear() {
        profile = null;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.profile != null) {
            output.writeMessage(1, this.profile);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // With a null profile the size stays 0, matching writeTo, which then writes nothing.
        if (this.profile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.profile);
        }
        return size;
    }

    @Override
    public ProfileWrapper mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, not stored, so they are dropped if the message
                    // is serialized again.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.profile == null) {
                        this.profile = new StatusReport();
                    }
                    input.readMessage(this.profile);
                    break;
                }
            }
        }
    }

    public static ProfileWrapper parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProfileWrapper(), data);
    }

    public static ProfileWrapper parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ProfileWrapper().mergeFrom(input);
    }
}
