/*
 * Describes an image as two strings in fields 1 and 2 and two unsigned sizes in fields 3 and 4,
 * with protobuf nano encoding. Empty strings and zero sizes are treated as unset and left off the
 * wire, and computeSerializedSize applies the same tests so its count matches writeTo. emptyArray
 * supplies one shared zero-length array for holders of repeated image fields, and mergeFrom fills
 * fields from tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with thumbUrl (1), imageUrl (2), width (3) and height (4).
 */
public final class RecruitImage extends MessageNano {

    /**
     * Created lazily once and then shared; volatile lets the unlocked first check see the array
     * published inside the lock.
     */
    private static volatile RecruitImage[] _emptyArray;
    public String thumbUrl;
    public String imageUrl;
    public int width;
    public int height;

    public static RecruitImage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The check is repeated inside the lock so two threads racing here still create a
                // single array.
                if (_emptyArray == null) {
                    _emptyArray = new RecruitImage[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecruitImage() {
        this.clear();
    }

    public RecruitImage clear() {
        // Strings reset to empty rather than null, because writeTo and computeSerializedSize call
        // equals on them and would fail on null.
        this.thumbUrl = "";
        this.imageUrl = "";
        this.width = 0;
        this.height = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.thumbUrl.equals("")) {
            output.writeString(1, this.thumbUrl);
        }
        if (!this.imageUrl.equals("")) {
            output.writeString(2, this.imageUrl);
        }
        if (this.width != 0) {
            output.writeUInt32(3, this.width);
        }
        if (this.height != 0) {
            output.writeUInt32(4, this.height);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.thumbUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.thumbUrl);
        }
        if (!this.imageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.imageUrl);
        }
        if (this.width != 0) {
            // Example: width 640 encodes as 1 tag byte plus a 2-byte varint, adding 3.
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.height);
        }
        return size;
    }

    @Override
    public RecruitImage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.thumbUrl = input.readString();
                    break;
                case 18:
                    this.imageUrl = input.readString();
                    break;
                // Tag 24 is field 3 and tag 32 is field 4, both varints; a repeated field
                // overwrites the earlier value.
                case 24:
                    this.width = input.readUInt32();
                    break;
                case 32:
                    this.height = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static RecruitImage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecruitImage(), data);
    }
}
