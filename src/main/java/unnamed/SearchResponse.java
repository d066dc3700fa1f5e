/*
 * Serializes a guild search answer, made of a status header, a list of guilds, the search type and
 * the keyword, to and from protobuf nano wire format. writeTo and computeSerializedSize walk the
 * same fields in the same order and skip the same defaults and null list entries, so they must
 * change together. mergeFrom reads tags until the input ends; field-2 entries are appended to any
 * guilds already held, while searchType and keyword take the last value read.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Guild search result (command 42), echoing the search type and keyword.
 */
public final class SearchResponse extends MessageNano {
    public StatusReport baseResp;
    public GuildBaseInfoProto[] guildList;
    public int searchType;
    public String keyword;

    public SearchResponse() {
        clear();
    }

    public SearchResponse clear() {
        baseResp = null;
        // Starts as an empty array, not null; writeTo, the size count and mergeFrom also accept
        // null.
        guildList = GuildBaseInfoProto.emptyArray();
        searchType = 0;
        keyword = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseResp != null) {
            output.writeMessage(1, baseResp);
        }
        // A zero-length list writes nothing, and null entries are dropped, so the reader may get
        // fewer guilds than the array held.
        if (guildList != null) {
            for (GuildBaseInfoProto element : guildList) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (searchType != 0) {
            output.writeUInt32(3, searchType);
        }
        // keyword must not be null here; an empty keyword is omitted and reads back as the
        // default.
        if (!keyword.equals("")) {
            output.writeString(4, keyword);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
        }
        if (guildList != null) {
            for (GuildBaseInfoProto element : guildList) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (searchType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, searchType);
        }
        if (!keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, keyword);
        }
        return size;
    }

    @Override
    public SearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10, 18, 24 and 34 are fields 1 to 4: length-delimited for 1, 2 and 4, and a
                // varint for 3.
                case 10:
                    if (baseResp == null) {
                        baseResp = new StatusReport();
                    }
                    input.readMessage(baseResp);
                    break;
                case 18: {
                    // Counts the run of consecutive field-2 entries, including the one just
                    // tagged. With 1 guild held and a run of 2, the new array has 3 slots: slot 0
                    // is copied, and slots 1 and 2 are parsed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = guildList == null ? 0 : guildList.length;
                    GuildBaseInfoProto[] newArray = new GuildBaseInfoProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(guildList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GuildBaseInfoProto();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run; the last entry skips this
                        // so the outer loop reads the following tag.
                        input.readTag();
                    }
                    newArray[i] = new GuildBaseInfoProto();
                    input.readMessage(newArray[i]);
                    guildList = newArray;
                    break;
                }
                case 24:
                    searchType = input.readUInt32();
                    break;
                case 34:
                    keyword = input.readString();
                    break;
                default:
                    // A false result from skipping an unknown field stops parsing with the fields
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static SearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchResponse(), data);
    }

    public static SearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchResponse().mergeFrom(input);
    }
}
