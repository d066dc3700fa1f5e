/*
 * Encodes and decodes the response described below in the protobuf nano wire format. writeTo and
 * computeSerializedSize walk the same fields under the same conditions, including skipping null
 * array entries, so the length prefix matches the bytes. mergeFrom appends to items rather than
 * replacing it, so merging twice into one instance accumulates records; parseFrom avoids that by
 * starting from a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Response with a StatusReport header in field 1, a title in field 2 and repeated ConfigSettings
 * channel records in field 3. Unknown fields are skipped.
 */
public final class ListResponse extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile ListResponse[] emptyArrayCache;
    public StatusReport header;
    public String title;
    public ConfigSettings[] items;

    public static ListResponse[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ListResponse[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ListResponse() {
        clear();
    }

    public ListResponse clear() {
        header = null;
        title = "";
        // items starts as the shared empty ConfigSettings array rather than null, so its length
        // can be read without a null check.
        items = ConfigSettings.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // title is written even when empty; an empty title still costs two bytes, tag 18 and
        // length 0.
        output.writeString(2, title);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ConfigSettings element = items[i];
                // Null slots are skipped, so an array of three with one null encodes two records;
                // computeSerializedSize skips the same slots.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, title);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ConfigSettings element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public ListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; false means an end-group tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    // Counts how many field-3 records follow back to back, starting with the one
                    // whose tag was just read, then resets the position so they can be read in
                    // turn.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = items == null ? 0 : items.length;
                    // Grows by arrayLength and keeps existing records: two stored plus three new
                    // gives a length of five, filled from index 2.
                    ConfigSettings[] newArray = new ConfigSettings[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ConfigSettings();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next record in the run; the last record is read
                        // outside the loop without this, because the main loop reads the tag that
                        // follows it.
                        input.readTag();
                    }
                    newArray[i] = new ConfigSettings();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    public static ListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListResponse(), data);
    }

    public static ListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ListResponse().mergeFrom(input);
    }
}
