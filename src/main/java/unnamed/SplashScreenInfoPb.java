/*
 * Protobuf nano message for one splash entry: an index, a title, a url, and three unsigned numbers
 * named flags, score and level. Each field is left out of the output at its default, 0 for numbers
 * and the empty string for text. computeSerializedSize applies the same tests, so its cached
 * result matches what writeTo emits. mergeFrom assigns fields by tag until the input ends;
 * SplashScreenPb nests this message as its field 1.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with index (1), title (2), url (3), flags (4), score (5) and level (6).
 */
public final class SplashScreenInfoPb extends MessageNano {
    public int index;
    public String title;
    public String url;
    public int flags;
    public int score;
    public int level;

    public SplashScreenInfoPb() {
        this.clear();
    }

    public SplashScreenInfoPb clear() {
        this.index = 0;
        // Strings start empty, not null, because writeTo and computeSerializedSize call equals on
        // them. A title or url set to null would throw there.
        this.title = "";
        this.url = "";
        this.flags = 0;
        this.score = 0;
        this.level = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.index != 0) {
            // Only 0 is skipped. A negative int is written in its unsigned 32-bit varint form,
            // five bytes long.
            output.writeUInt32(1, this.index);
        }
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (!this.url.equals("")) {
            output.writeString(3, this.url);
        }
        if (this.flags != 0) {
            output.writeUInt32(4, this.flags);
        }
        if (this.score != 0) {
            output.writeUInt32(5, this.score);
        }
        if (this.level != 0) {
            output.writeUInt32(6, this.level);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.index != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.index);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        if (this.flags != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.flags);
        }
        if (this.score != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.score);
        }
        if (this.level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.level);
        }
        return size;
    }

    @Override
    public SplashScreenInfoPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number times 8 plus the wire type: 8, 32, 40 and 48 are
                // varint fields 1, 4, 5 and 6; 18 and 26 are the length-delimited strings 2 and 3.
                case 8:
                    this.index = input.readUInt32();
                    break;
                case 18:
                    this.title = input.readString();
                    break;
                case 26:
                    this.url = input.readString();
                    break;
                case 32:
                    this.flags = input.readUInt32();
                    break;
                case 40:
                    this.score = input.readUInt32();
                    break;
                case 48:
                    this.level = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped so the loop continues. A false return, on an
                    // end-group tag, stops parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SplashScreenInfoPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SplashScreenInfoPb(), data);
    }
}
