/*
 * Decodes and encodes a reply made of an optional StatusReport header (field 1), a repeated list
 * of DeviceInfo4 entries (field 2) and two unsigned counters (fields 3 and 4). writeTo emits each
 * non-null list entry as its own field-2 message. mergeFrom appends a run of consecutive field-2
 * entries in one step by growing the array once. The header and counters work as in the other
 * messages: defaults are skipped when writing, and a later value overwrites an earlier one when
 * reading.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), news (2), pageStatus (3) and totalCount (4).
 */
public final class GetPhotoNewsRespPB extends MessageNano {
    public StatusReport header;
    public DeviceInfo4[] news;
    public int pageStatus;
    public int totalCount;

    public GetPhotoNewsRespPB() {
        this.clear();
    }

    public GetPhotoNewsRespPB clear() {
        this.header = null;
        // The list starts as a shared zero-length array rather than null, so the write and size
        // loops simply do nothing for an empty list.
        this.news = DeviceInfo4.emptyArray();
        this.pageStatus = 0;
        this.totalCount = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Null slots are skipped, so an array with gaps still serializes its other entries, and
        // they come back as a shorter list.
        if (this.news != null && this.news.length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                DeviceInfo4 element = this.news[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.pageStatus != 0) {
            output.writeUInt32(3, this.pageStatus);
        }
        if (this.totalCount != 0) {
            output.writeUInt32(4, this.totalCount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        // This must skip the same null entries as writeTo to keep the cached size equal to the
        // written length.
        if (this.news != null && this.news.length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                DeviceInfo4 element = this.news[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.pageStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.pageStatus);
        }
        if (this.totalCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.totalCount);
        }
        return size;
    }

    @Override
    public GetPhotoNewsRespPB mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 18 = (2 << 3) | 2, field 2 as a length-delimited message.
                case 18: {
                    // Counts how many field-2 tags follow back to back, starting at the current
                    // one, then rewinds the input. For three consecutive news entries this returns
                    // 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New entries are appended after any already held. For example, 2 existing
                    // entries and a run of 3 give an array of 5, with slots 2 to 4 filled from the
                    // input.
                    int i = this.news == null ? 0 : this.news.length;
                    DeviceInfo4[] newArray = new DeviceInfo4[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.news, 0, newArray, 0, i);
                    }
                    // Each entry but the last is followed by readTag, which consumes the next
                    // field-2 tag. The last one is not, so the outer loop reads whatever tag comes
                    // after the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DeviceInfo4();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DeviceInfo4();
                    input.readMessage(newArray[i]);
                    this.news = newArray;
                    break;
                }
                // Tags 24 and 32 are fields 3 and 4 as varints.
                case 24:
                    this.pageStatus = input.readUInt32();
                    break;
                case 32:
                    this.totalCount = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetPhotoNewsRespPB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPhotoNewsRespPB(), data);
    }
}
