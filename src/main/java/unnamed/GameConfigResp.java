/*
 * Protobuf nano response with a status sub-message, a uint32 time and two repeated string lists.
 * writeTo and computeSerializedSize emit the same fields under the same conditions, because the
 * library caches the computed size for length prefixes. mergeFrom appends list entries read from
 * the stream to whatever the arrays already hold.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), updateTime (2), blackList (3) and whiteList (4).
 */
public final class GameConfigResp extends MessageNano {
    public StatusReport header;
    /**
     * Read and written as uint32; a value above Integer.MAX_VALUE is held as a negative int.
     */
    public int updateTime;
    public String[] blackList;
    public String[] whiteList;

    public GameConfigResp() {
        this.clear();
    }

    public GameConfigResp clear() {
        this.header = null;
        this.updateTime = 0;
        // Lists start as the library's shared empty array and not null.
        this.blackList = WireFormatNano.EMPTY_STRING_ARRAY;
        this.whiteList = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.updateTime != 0) {
            output.writeUInt32(2, this.updateTime);
        }
        // Each element goes out as its own field 3 record, in order. Unlike the scalar fields, an
        // empty string element is still written, so "" entries survive a round trip.
        if (this.blackList != null && this.blackList.length > 0) {
            for (int i = 0; i < this.blackList.length; i++) {
                output.writeString(3, this.blackList[i]);
            }
        }
        if (this.whiteList != null && this.whiteList.length > 0) {
            for (int i = 0; i < this.whiteList.length; i++) {
                output.writeString(4, this.whiteList[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.updateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.updateTime);
        }
        // Mirrors writeTo element for element, so the cached size matches the bytes written.
        if (this.blackList != null && this.blackList.length > 0) {
            for (int i = 0; i < this.blackList.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.blackList[i]);
            }
        }
        if (this.whiteList != null && this.whiteList.length > 0) {
            for (int i = 0; i < this.whiteList.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.whiteList[i]);
            }
        }
        return size;
    }

    @Override
    public GameConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited. An existing header is reused and merged
                // into, not replaced.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 16:
                    this.updateTime = input.readUInt32();
                    break;
                case 26: {
                    // getRepeatedFieldArrayLength counts the back-to-back tag-26 records from the
                    // current one, then rewinds. For example, with an empty blackList and 4 such
                    // records, arrayLength is 4 and i starts at 0, so nothing is copied. The loop
                    // reads slots 0 to 2, each followed by a readTag that eats the next tag 26.
                    // Slot 3 is read after the loop, leaving the next field's tag for the outer
                    // readTag.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.blackList == null ? 0 : this.blackList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.blackList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.blackList = newArray;
                    break;
                }
                case 34: {
                    // Same append scheme for tag 34 (field 4, length-delimited).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.whiteList == null ? 0 : this.whiteList.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.whiteList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.whiteList = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped and dropped; only an end-group tag ends parsing
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes.
     */
    public static GameConfigResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameConfigResp(), data);
    }
}
