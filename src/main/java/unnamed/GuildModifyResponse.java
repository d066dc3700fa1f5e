/*
 * Carries the server's answer to a guild change: a status block and the guild record after the
 * change. Both are nested messages, written only when non-null and counted by the size computation
 * under the same test, so the two agree. mergeFrom creates each nested message the first time its
 * tag appears and merges later copies into that same object.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Modify-guild answer (command 41) with the updated guild record.
 */
public final class GuildModifyResponse extends MessageNano {
    /**
     * Status of the change, field 1; null when the bytes held none.
     */
    public StatusReport baseResp;
    /**
     * Guild record after the change, field 2; null when absent, so readers must check it before
     * use.
     */
    public ProfileRecord guild;

    public GuildModifyResponse() {
        clear();
    }

    public GuildModifyResponse clear() {
        baseResp = null;
        guild = null;
        // Marks the cached size stale so it is recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        if (guild != null) {
            output.writeMessage(2, guild);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (guild != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, guild);
        }
        return size;
    }

    @Override
    public GuildModifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 18:
                    // Reusing an existing record means a second field-2 copy overlays the first
                    // rather than replacing it.
                    if (guild == null) {
                        guild = new ProfileRecord();
                    }
                    input.readMessage(guild);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a new object; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static GuildModifyResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildModifyResponse(), data);
    }

    public static GuildModifyResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GuildModifyResponse().mergeFrom(input);
    }
}
