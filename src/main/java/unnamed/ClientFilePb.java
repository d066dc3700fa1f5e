/*
 * Encodes and decodes a protobuf nano message of three strings. writeTo and computeSerializedSize
 * omit empty strings in the same order, so the computed size matches the output. mergeFrom assigns
 * each string it reads until input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with name (1), md5 (2) and downloadUrl (3).
 */
public final class ClientFilePb extends MessageNano {
    public String name;
    public String md5;
    public String downloadUrl;

    public ClientFilePb() {
        this.clear();
    }

    public ClientFilePb clear() {
        // Empty strings stand for unset fields. A message with all three empty serializes to no
        // bytes of its own.
        this.name = "";
        this.md5 = "";
        this.downloadUrl = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // name, md5 and downloadUrl must not be null here; equals is called on each.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (!this.md5.equals("")) {
            output.writeString(2, this.md5);
        }
        if (!this.downloadUrl.equals("")) {
            output.writeString(3, this.downloadUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (!this.md5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.md5);
        }
        if (!this.downloadUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.downloadUrl);
        }
        return size;
    }

    @Override
    public ClientFilePb mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. When a field repeats on
                // the wire, the last value read wins.
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    this.md5 = input.readString();
                    break;
                case 26:
                    this.downloadUrl = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; false from the library stops parsing and returns
                    // what has been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ClientFilePb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientFilePb(), data);
    }
}
