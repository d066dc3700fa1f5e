/*
 * Builds and parses a protobuf nano search request: a nested BaseRequest (field 1), unsigned kind,
 * level and mode (fields 2 to 4), a name string (5) and repeated tags strings (6). The three ints
 * and name are always written. tags are written one record per non-null element, and
 * computeSerializedSize counts exactly those elements so the two agree. mergeFrom appends incoming
 * tags after any already present and overwrites the ints and name.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class SearchRequest3 extends MessageNano {

  private static volatile SearchRequest3[] _emptyArray;

  public static SearchRequest3[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SearchRequest3[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int kind;
  public int level;
  public int mode;
  public String name;
  public String[] tags;

  public SearchRequest3() {
    clear();
  }

  public SearchRequest3 clear() {
    baseReq = null;
    kind = 0;
    level = 0;
    mode = 0;
    // name defaults to the empty string, which still serialises as tag 42 plus a zero length, two
    // bytes.
    name = "";
    // tags starts as the shared empty string array, so the length checks below and the append in
    // mergeFrom see zero elements rather than null.
    tags = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws OutOfSpaceException, IOException {
    if (baseReq != null) {
      output.writeMessage(1, baseReq);
    }
    output.writeUInt32(2, kind);
    output.writeUInt32(3, level);
    output.writeUInt32(4, mode);
    output.writeString(5, name);
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        // Null elements are dropped from the output, so a round trip returns a shorter array
        // without them.
        if (element != null) {
          output.writeString(6, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, kind);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, level);
    size += CodedOutputByteBufferNano.computeUInt32Size(4, mode);
    size += CodedOutputByteBufferNano.computeStringSize(5, name);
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
      // Tag 50 fits in one byte, so each written element adds one; tags {"ab", null} give 1 + 2
      // for "ab" plus 1 tag byte, 4 bytes.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public SearchRequest3 mergeFrom(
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
        case 10: {
          if (baseReq == null) {
            baseReq = new BaseRequest();
          }
          input.readMessage(baseReq);
          break;
        }
        case 16: {
          kind = input.readUInt32();
          break;
        }
        case 24: {
          level = input.readUInt32();
          break;
        }
        case 32: {
          mode = input.readUInt32();
          break;
        }
        case 42: {
          // A later field-5 record overwrites an earlier name; strings do not merge.
          name = input.readString();
          break;
        }
        case 50: {
          // Counts consecutive tag-50 records so the array grows once per run instead of once per
          // string.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 50);
          int i = tags == null ? 0 : tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          // Between strings the loop consumes the repeated tag 50 it already counted; the final
          // string is read alone so the next tag is left for the outer switch.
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

  public static SearchRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new SearchRequest3(), data);
  }

  public static SearchRequest3 parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new SearchRequest3().mergeFrom(input);
  }
}
