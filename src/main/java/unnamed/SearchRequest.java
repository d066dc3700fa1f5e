/*
 * Builds and parses a protobuf nano search request: an optional BaseRequest at field 1, three
 * always-written fields at 2–4 (two strings and a uint32), then fields 5 and 10–21, which are
 * written only when non-default. Numbers 6 to 9 are unused, so the encoding jumps from field 5 to
 * field 10. writeTo and computeSerializedSize test the same conditions in the same order, which
 * keeps the precomputed size equal to the bytes written. mergeFrom maps each tag back to its field
 * and skips tags it does not know.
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

public final class SearchRequest extends MessageNano {
    private static volatile SearchRequest[] instances;

    public BaseRequest baseReq;
    public String keyword;
    public String sortOrder;
    public int offset;
    public int limit;
    public String startDate;
    public String endDate;
    public String cityName;
    public String districtName;
    public String street;
    public String phone;
    public int pageSize;
    public String email;
    public int minPrice;
    /**
     * Unlike minPrice, this field is a string, so it is omitted when empty rather than when zero.
     */
    public String maxPrice;
    public int sortType;
    public String remark;

    /**
     * Lazily creates one zero-length array shared by every caller, guarded by a volatile double
     * check.
     */
    public static SearchRequest[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new SearchRequest[0];
                }
            }
        }
        return instances;
    }

    public SearchRequest() {
        clear();
    }

    /**
     * Sets each string to the empty string, which the equals checks in writeTo and
     * computeSerializedSize depend on; a null string reaching those checks throws
     * NullPointerException.
     */
    public SearchRequest clear() {
        baseReq = null;
        keyword = "";
        sortOrder = "";
        offset = 0;
        limit = 0;
        startDate = "";
        endDate = "";
        cityName = "";
        districtName = "";
        street = "";
        phone = "";
        pageSize = 0;
        email = "";
        minPrice = 0;
        maxPrice = "";
        sortType = 0;
        remark = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        // baseReq is written only when set; keyword, sortOrder and offset follow even when empty
        // or zero.
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeString(2, keyword);
        output.writeString(3, sortOrder);
        output.writeUInt32(4, offset);
        // From field 5 on, defaults are omitted: limit 0 writes nothing, while limit 20 writes tag
        // 40 and one value byte.
        if (limit != 0) {
            output.writeUInt32(5, limit);
        }
        if (!startDate.equals("")) {
            output.writeString(10, startDate);
        }
        if (!endDate.equals("")) {
            output.writeString(11, endDate);
        }
        if (!cityName.equals("")) {
            output.writeString(12, cityName);
        }
        if (!districtName.equals("")) {
            output.writeString(13, districtName);
        }
        if (!street.equals("")) {
            output.writeString(14, street);
        }
        if (!phone.equals("")) {
            output.writeString(15, phone);
        }
        // Field 16 needs a two-byte tag (128), so a non-zero pageSize below 128 costs three bytes.
        if (pageSize != 0) {
            output.writeUInt32(16, pageSize);
        }
        if (!email.equals("")) {
            output.writeString(17, email);
        }
        if (minPrice != 0) {
            output.writeUInt32(18, minPrice);
        }
        if (!maxPrice.equals("")) {
            output.writeString(19, maxPrice);
        }
        if (sortType != 0) {
            output.writeUInt32(20, sortType);
        }
        if (!remark.equals("")) {
            output.writeString(21, remark);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each term mirrors one write in writeTo; changing a condition in only one method breaks
        // the match between computed size and written bytes.
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, keyword);
        size += CodedOutputByteBufferNano.computeStringSize(3, sortOrder);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, offset);
        if (limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, limit);
        }
        if (!startDate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, startDate);
        }
        if (!endDate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, endDate);
        }
        if (!cityName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, cityName);
        }
        if (!districtName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, districtName);
        }
        if (!street.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, street);
        }
        if (!phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, phone);
        }
        if (pageSize != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(16, pageSize);
        }
        if (!email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, email);
        }
        if (minPrice != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18, minPrice);
        }
        if (!maxPrice.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, maxPrice);
        }
        if (sortType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, sortType);
        }
        if (!remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, remark);
        }
        return size;
    }

    @Override
    public SearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Case labels are the field number shifted left three bits plus the wire type: 82 is
            // 10 << 3 | 2 for startDate, and 128 is 16 << 3 | 0 for pageSize.
            switch (tag) {
                case 0:
                    return this;
                // An existing baseReq is reused, so a repeated field 1 merges into one nested
                // message instead of replacing it.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 18: {
                    keyword = input.readString();
                    break;
                }
                case 26: {
                    sortOrder = input.readString();
                    break;
                }
                case 32: {
                    offset = input.readUInt32();
                    break;
                }
                case 40: {
                    limit = input.readUInt32();
                    break;
                }
                case 82: {
                    startDate = input.readString();
                    break;
                }
                case 90: {
                    endDate = input.readString();
                    break;
                }
                case 98: {
                    cityName = input.readString();
                    break;
                }
                case 106: {
                    districtName = input.readString();
                    break;
                }
                case 114: {
                    street = input.readString();
                    break;
                }
                case 122: {
                    phone = input.readString();
                    break;
                }
                case 128: {
                    pageSize = input.readUInt32();
                    break;
                }
                case 138: {
                    email = input.readString();
                    break;
                }
                case 144: {
                    minPrice = input.readUInt32();
                    break;
                }
                case 154: {
                    maxPrice = input.readString();
                    break;
                }
                case 160: {
                    sortType = input.readUInt32();
                    break;
                }
                case 170: {
                    remark = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, for an end-group tag, returns
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh request; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static SearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchRequest(), data);
    }

    /**
     * Reads from the given stream into a fresh request until tag 0 marks the end of input or an
     * end-group tag stops the loop.
     */
    public static SearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SearchRequest().mergeFrom(input);
    }
}
