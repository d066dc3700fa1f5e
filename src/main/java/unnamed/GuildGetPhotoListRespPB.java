/*
 * Response message with a nested status report, a repeated Badge list and three uint32 fields,
 * numbered 1 to 5, laid out the same as the default-album response. clear() sets photos to a
 * shared empty array rather than null, so a fresh object has no photos to write. Serialization
 * emits each non-null element as its own field-2 entry. Parsing appends each consecutive run of
 * entries to the existing array, while scalar fields keep the last value read.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), photos (2), albumId (3), status (4) and count (5).
 */
public final class GuildGetPhotoListRespPB extends MessageNano {
    public StatusReport header;
    public Badge[] photos;
    public int albumId;
    public int status;
    public int count;

    public GuildGetPhotoListRespPB() {
        this.clear();
    }

    public GuildGetPhotoListRespPB clear() {
        this.header = null;
        this.photos = Badge.emptyArray();
        this.albumId = 0;
        this.status = 0;
        this.count = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.photos != null && this.photos.length > 0) {
            for (int i = 0; i < this.photos.length; i++) {
                Badge element = this.photos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.albumId != 0) {
            output.writeUInt32(3, this.albumId);
        }
        if (this.status != 0) {
            output.writeUInt32(4, this.status);
        }
        if (this.count != 0) {
            output.writeUInt32(5, this.count);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // This must skip exactly the elements writeTo skips; counting a null slot here would make
        // the cached size larger than the bytes written.
        if (this.photos != null && this.photos.length > 0) {
            for (int i = 0; i < this.photos.length; i++) {
                Badge element = this.photos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.albumId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.albumId);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.count);
        }
        return size;
    }

    @Override
    public GuildGetPhotoListRespPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18: {
                    // Looks ahead to count the field-2 entries that arrive consecutively, this one
                    // included, and leaves the input position unchanged so each entry can then be
                    // read in turn.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.photos == null ? 0 : this.photos.length;
                    // Worked case: an empty array and a run of 4 give 4 slots, with slots 0 to 2
                    // filled in the loop and slot 3 after it; a run of 1 skips the loop entirely.
                    Badge[] newArray = new Badge[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.photos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Badge();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the run's next entry; no such call follows the last
                        // element's read, so the outer loop sees the tag that comes after the run.
                        input.readTag();
                    }
                    newArray[i] = new Badge();
                    input.readMessage(newArray[i]);
                    this.photos = newArray;
                    break;
                }
                case 24:
                    this.albumId = input.readUInt32();
                    break;
                case 32:
                    this.status = input.readUInt32();
                    break;
                case 40:
                    this.count = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped and not kept; false is returned for an end-group
                    // tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GuildGetPhotoListRespPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GuildGetPhotoListRespPB(), data);
    }
}
