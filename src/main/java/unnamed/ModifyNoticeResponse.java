/*
 * Carries the answer to a notice change: a StatusReport in baseResp plus the guild and notice ids.
 * The StatusReport is field 1 as in the other answers, even though the field is named differently
 * here. Fields are written and sized only when non-default, under matching tests. mergeFrom reads
 * tags into a fresh or existing instance until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Modify-notice answer (command 101).
 */
public final class ModifyNoticeResponse extends MessageNano {
    public StatusReport baseResp;
    public int guildId;
    public int noticeId;

    public ModifyNoticeResponse() {
        clear();
    }

    public ModifyNoticeResponse clear() {
        baseResp = null;
        guildId = 0;
        noticeId = 0;
        // Reset so the next size query recomputes.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        // Zero ids are omitted and read back as 0.
        if (guildId != 0) {
            output.writeUInt32(2, guildId);
        }
        if (noticeId != 0) {
            output.writeUInt32(3, noticeId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (guildId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, guildId);
        }
        if (noticeId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, noticeId);
        }
        return size;
    }

    @Override
    public ModifyNoticeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 merges into the existing StatusReport.
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 16:
                    guildId = input.readUInt32();
                    break;
                case 24:
                    noticeId = input.readUInt32();
                    break;
                default:
                    // Anything but tags 10, 16 and 24 is skipped; a false result ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ModifyNoticeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyNoticeResponse(), data);
    }

    public static ModifyNoticeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyNoticeResponse().mergeFrom(input);
    }
}
