/*
 * Holds a response made of a nested header and a repeated list of IntList records named downloads,
 * and converts it to and from the protobuf nano wire format. writeTo emits the header and each
 * non-null list element as its own field-2 record. computeSerializedSize totals the same records
 * under the same checks. mergeFrom appends each run of field-2 records to the existing array, so
 * reusing an object without clear keeps earlier entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and downloads (2).
 */
public final class GetMemberDownloadListResponse extends MessageNano {
    public StatusReport header;
    public IntList[] downloads;

    public GetMemberDownloadListResponse() {
        this.clear();
    }

    public GetMemberDownloadListResponse clear() {
        this.header = null;
        // Starting from emptyArray keeps the null check in writeTo for cases where a caller
        // assigns null.
        this.downloads = IntList.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // An empty or null array writes nothing, so the reader gets whatever clear set.
        if (this.downloads != null && this.downloads.length > 0) {
            for (int i = 0; i < this.downloads.length; i++) {
                IntList element = this.downloads[i];
                // Null elements are dropped, so a round trip can return a shorter array.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must match writeTo condition for condition, since this total is cached as the message
        // length.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.downloads != null && this.downloads.length > 0) {
            for (int i = 0; i < this.downloads.length; i++) {
                IntList element = this.downloads[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetMemberDownloadListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Counts consecutive field-2 records from the current one, then rewinds, so
                    // the array is allocated once per run. Example: with four existing entries and
                    // a run of two, the new array has six slots and parsing starts at index 4.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.downloads == null ? 0 : this.downloads.length;
                    IntList[] newArray = new IntList[i + arrayLength];
                    if (i != 0) {
                        // Preserves entries from earlier runs before appending.
                        System.arraycopy(this.downloads, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new IntList();
                        input.readMessage(newArray[i]);
                        // Reads the tag of the next run member, known from the count to be 18.
                        input.readTag();
                    }
                    // The last element leaves the following tag unread for the outer loop.
                    newArray[i] = new IntList();
                    input.readMessage(newArray[i]);
                    this.downloads = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetMemberDownloadListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberDownloadListResponse(), data);
    }
}
