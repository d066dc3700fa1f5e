/*
 * Holds a response made of a nested header, a repeated list of RecordInfo albums, and two unsigned
 * ints, status and count, and converts it to and from the protobuf nano wire format. writeTo emits
 * fields in number order, each non-null album as its own record and each int only when non-zero.
 * computeSerializedSize applies the same checks. mergeFrom appends album runs to the existing
 * array and overwrites the ints.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), albums (2), status (3) and count (4).
 */
public final class GetMyGuildAlbumRespPB extends MessageNano {
    public StatusReport header;
    public RecordInfo[] albums;
    public int status;
    public int count;

    public GetMyGuildAlbumRespPB() {
        this.clear();
    }

    public GetMyGuildAlbumRespPB clear() {
        this.header = null;
        // albums starts as emptyArray; status and count reset to zero, which is also their value
        // when absent from the input.
        this.albums = RecordInfo.emptyArray();
        this.status = 0;
        this.count = 0;
        // -1 makes MessageNano recompute the size on next use.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.albums != null && this.albums.length > 0) {
            for (int i = 0; i < this.albums.length; i++) {
                RecordInfo element = this.albums[i];
                if (element != null) {
                    // Each album becomes its own field-2 record, and null slots are skipped.
                    output.writeMessage(2, element);
                }
            }
        }
        // Zero status is not written, so a reader cannot tell it from a missing status.
        if (this.status != 0) {
            output.writeUInt32(3, this.status);
        }
        if (this.count != 0) {
            output.writeUInt32(4, this.count);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The skip conditions below mirror writeTo so the cached size matches the bytes written.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.albums != null && this.albums.length > 0) {
            for (int i = 0; i < this.albums.length; i++) {
                RecordInfo element = this.albums[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.status);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.count);
        }
        return size;
    }

    @Override
    public GetMyGuildAlbumRespPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Counts the current field-2 record and any that follow it in a row, then
                    // rewinds. Example: an empty albums array and a run of three gives a
                    // three-slot array, with slots 0 and 1 read in the loop and slot 2 read after
                    // it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.albums == null ? 0 : this.albums.length;
                    RecordInfo[] newArray = new RecordInfo[i + arrayLength];
                    if (i != 0) {
                        // Entries from earlier runs or merges are kept ahead of the new ones.
                        System.arraycopy(this.albums, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RecordInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag in the run, which the count guarantees is 18.
                        input.readTag();
                    }
                    // The last album is read without consuming a following tag, leaving it for the
                    // outer readTag.
                    newArray[i] = new RecordInfo();
                    input.readMessage(newArray[i]);
                    this.albums = newArray;
                    break;
                }
                // 24 and 32 are fields 3 and 4 with varint wire type 0; later values overwrite
                // earlier ones.
                case 24:
                    this.status = input.readUInt32();
                    break;
                case 32:
                    this.count = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped, and parsing ends if the library returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetMyGuildAlbumRespPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A fresh object means no albums carry over; malformed data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetMyGuildAlbumRespPB(), data);
    }
}
