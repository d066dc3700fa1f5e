/*
 * Encodes and decodes a game URL change result in protocol buffer nano wire form: a StatusReport
 * header, a game id, the URL, a description and a custom-URL flag. clear() sets the defaults, and
 * writeTo and computeSerializedSize both leave out any field still at its default. The two methods
 * test the same conditions in the same order, so the precomputed length matches the bytes written.
 * mergeFrom reads tags until the input ends, and parseFrom runs it on a fresh instance over a
 * whole byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), gameId (2), gameUrl (3), gameDesc (4) and useCustomUrl (5).
 */
public final class ModifyGameUrlResponse extends MessageNano {
    public StatusReport header;
    public int gameId;
    public String gameUrl;
    public String gameDesc;
    public boolean useCustomUrl;

    public ModifyGameUrlResponse() {
        this.clear();
    }

    public ModifyGameUrlResponse clear() {
        this.header = null;
        this.gameId = 0;
        this.gameUrl = "";
        this.gameDesc = "";
        this.useCustomUrl = false;
        // -1 marks the cached length as not yet computed, so the next size query recomputes it
        // instead of reusing a stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.gameId != 0) {
            output.writeUInt32(2, this.gameId);
        }
        // An empty URL is the default and is not written, so an empty URL and an absent one read
        // back the same.
        if (!this.gameUrl.equals("")) {
            output.writeString(3, this.gameUrl);
        }
        if (!this.gameDesc.equals("")) {
            output.writeString(4, this.gameDesc);
        }
        // Only true is written; a reader falls back to false when field 5 is missing.
        if (this.useCustomUrl) {
            output.writeBool(5, this.useCustomUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.gameId);
        }
        if (!this.gameUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gameUrl);
        }
        if (!this.gameDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.gameDesc);
        }
        if (this.useCustomUrl) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.useCustomUrl);
        }
        return size;
    }

    @Override
    public ModifyGameUrlResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs field number and wire type as (field << 3) | type. For example, 26 is
            // field 3 with type 2 (length-delimited) and 40 is field 5 with type 0 (varint). Zero
            // means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 merges into the existing header rather than replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    // The unsigned value is held in a signed int, so anything above 2^31-1 arrives
                    // negative.
                    this.gameId = input.readUInt32();
                    break;
                case 26:
                    this.gameUrl = input.readString();
                    break;
                case 34:
                    this.gameDesc = input.readString();
                    break;
                case 40:
                    this.useCustomUrl = input.readBool();
                    break;
                default:
                    // Unrecognized tags are skipped and dropped. A false result stops parsing and
                    // returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ModifyGameUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyGameUrlResponse(), data);
    }
}
