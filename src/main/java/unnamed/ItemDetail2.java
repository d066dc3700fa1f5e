/*
 * Protobuf nano message describing one item through fifteen scalar fields (unsigned ints, strings
 * and booleans in fields 1 to 15) and a repeated string list in field 16. writeTo emits every
 * scalar field on each call, defaults included, and computeSerializedSize mirrors it field for
 * field, so the two must change together. mergeFrom maps each wire tag (the field number shifted
 * left three bits, plus the wire type) back to its field. Repeated strings are appended to any
 * already held.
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

public final class ItemDetail2 extends
    MessageNano {

  private static volatile ItemDetail2[] emptyCache;
  /**
   * Double-checked locking on the volatile field creates one shared zero-length array, even if the
   * first calls run concurrently.
   */
  public static ItemDetail2[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new ItemDetail2[0];
        }
      }
    }
    return emptyCache;
  }

  public int code;

  public String title;

  public String author;

  public String summary;

  public String description;

  public String url;

  public int rank;

  public String category;

  public int count;

  public int total;

  public boolean enabled;

  public boolean hidden;

  public int level;

  public String region;

  public String token;

  public String[] tags;

  public ItemDetail2() {
    clear();
  }

  /**
   * Resets every field to its protobuf default: zero, false, the empty string, and the library's
   * shared empty string array for tags.
   */
  public ItemDetail2 clear() {
    code = 0;
    title = "";
    author = "";
    summary = "";
    description = "";
    url = "";
    rank = 0;
    category = "";
    count = 0;
    total = 0;
    enabled = false;
    hidden = false;
    level = 0;
    region = "";
    token = "";
    tags = WireFormatNano.EMPTY_STRING_ARRAY;
    // Marks the cached serialized size as stale so it is recomputed.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    // No scalar field is skipped for its default value, so a cleared instance still writes fifteen
    // entries. For example, code 0 costs two bytes (tag 8 and value 0), and an empty title costs
    // two bytes (tag 18 and length 0).
    output.writeUInt32(1, code);
    output.writeString(2, title);
    output.writeString(3, author);
    output.writeString(4, summary);
    output.writeString(5, description);
    output.writeString(6, url);
    output.writeUInt32(7, rank);
    output.writeString(8, category);
    output.writeUInt32(9, count);
    output.writeUInt32(10, total);
    output.writeBool(11, enabled);
    output.writeBool(12, hidden);
    output.writeUInt32(13, level);
    output.writeString(14, region);
    output.writeString(15, token);
    // Null entries in tags are dropped rather than written.
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          output.writeString(16, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
    size += CodedOutputByteBufferNano.computeStringSize(2, title);
    size += CodedOutputByteBufferNano.computeStringSize(3, author);
    size += CodedOutputByteBufferNano.computeStringSize(4, summary);
    size += CodedOutputByteBufferNano.computeStringSize(5, description);
    size += CodedOutputByteBufferNano.computeStringSize(6, url);
    size += CodedOutputByteBufferNano.computeUInt32Size(7, rank);
    size += CodedOutputByteBufferNano.computeStringSize(8, category);
    size += CodedOutputByteBufferNano.computeUInt32Size(9, count);
    size += CodedOutputByteBufferNano.computeUInt32Size(10, total);
    size += CodedOutputByteBufferNano.computeBoolSize(11, enabled);
    size += CodedOutputByteBufferNano.computeBoolSize(12, hidden);
    size += CodedOutputByteBufferNano.computeUInt32Size(13, level);
    size += CodedOutputByteBufferNano.computeStringSize(14, region);
    size += CodedOutputByteBufferNano.computeStringSize(15, token);
    if (tags != null && tags.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Field 16 is the first field number whose tag, 130, needs a two-byte varint, so each
      // non-null entry adds 2 tag bytes on top of its length-prefixed string. For tags "a" and
      // "bc" this gives 2 + 3 for the strings plus 2 × 2 = 9.
      size += 2 * dataCount;
    }
    return size;
  }

  @Override
  public ItemDetail2 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 as a varint (1 << 3 | 0); the string cases such as 18 use wire type 2,
        // length-delimited.
        case 8: {
          code = input.readUInt32();
          break;
        }
        case 18: {
          title = input.readString();
          break;
        }
        case 26: {
          author = input.readString();
          break;
        }
        case 34: {
          summary = input.readString();
          break;
        }
        case 42: {
          description = input.readString();
          break;
        }
        case 50: {
          url = input.readString();
          break;
        }
        case 56: {
          rank = input.readUInt32();
          break;
        }
        case 66: {
          category = input.readString();
          break;
        }
        case 72: {
          count = input.readUInt32();
          break;
        }
        case 80: {
          total = input.readUInt32();
          break;
        }
        // Tags 88 and 96 are fields 11 and 12 as varints, read as booleans.
        case 88: {
          enabled = input.readBool();
          break;
        }
        case 96: {
          hidden = input.readBool();
          break;
        }
        case 104: {
          level = input.readUInt32();
          break;
        }
        case 114: {
          region = input.readString();
          break;
        }
        case 122: {
          token = input.readString();
          break;
        }
        case 130: {
          // This counts the consecutive tag-130 entries ahead without moving the read position,
          // then grows the array to hold old and new strings together. If tags already held 1
          // string and 2 arrive, the new array has 3 slots: slot 1 is read in the loop, which
          // consumes the duplicate tag, and slot 2 is read below.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          int i = tags == null ? 0 : tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          tags = newArray;
          break;
        }
      }
    }
  }

  public static ItemDetail2 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    // Parses the whole array into a fresh instance; malformed input raises
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new ItemDetail2(), data);
  }

  public static ItemDetail2 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new ItemDetail2().mergeFrom(input);
  }
}
