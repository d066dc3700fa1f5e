/*
 * Carries a downloadable game's id, name, icon, description and download count as a protobuf nano
 * message. clear resets all five fields to zero or empty, and writeTo emits only the fields not at
 * those defaults. computeSerializedSize counts the same fields under the same tests, and mergeFrom
 * reads tags until the input ends. It offers no emptyArray or parseFrom of its own.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The game a topic offers for download: gameId (1), gameName (2), gameIcon (3),
 * gameDescription (4) and downloadTimes (5).
 */
public final class BaseInfo extends MessageNano {

    public int gameId;
    public String gameName;
    public String gameIcon;
    public String gameDescription;
    public int downloadTimes;

    public BaseInfo() {
        this.clear();
    }

    public BaseInfo clear() {
        this.gameId = 0;
        this.gameName = "";
        this.gameIcon = "";
        this.gameDescription = "";
        this.downloadTimes = 0;
        // -1 forces the next size query to recompute rather than reuse a stale count.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values are omitted from the output: gameId 0 writes nothing and reads back as 0
        // anyway.
        if (this.gameId != 0) {
            output.writeUInt32(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            output.writeString(2, this.gameName);
        }
        if (!this.gameIcon.equals("")) {
            output.writeString(3, this.gameIcon);
        }
        if (!this.gameDescription.equals("")) {
            output.writeString(4, this.gameDescription);
        }
        if (this.downloadTimes != 0) {
            output.writeUInt32(5, this.downloadTimes);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.gameId);
        }
        if (!this.gameName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
        }
        if (!this.gameIcon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gameIcon);
        }
        if (!this.gameDescription.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.gameDescription);
        }
        // downloadTimes 1000 adds one tag byte and a two-byte varint, 3 bytes in all.
        if (this.downloadTimes != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.downloadTimes);
        }
        return size;
    }

    @Override
    public BaseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8 and 40 are the varints of fields 1 and 5, while 18, 26 and 34 are the
            // length-delimited strings of fields 2 to 4. A field given twice keeps its last value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.gameId = input.readUInt32();
                    break;
                case 18:
                    this.gameName = input.readString();
                    break;
                case 26:
                    this.gameIcon = input.readString();
                    break;
                case 34:
                    this.gameDescription = input.readString();
                    break;
                case 40:
                    this.downloadTimes = input.readUInt32();
                    break;
                default:
                    // Unrecognised fields are skipped rather than kept; false means an end-group
                    // tag ended the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
