/*
 * Carries an optional BaseRequest, an unsigned flags value, three strings and a repeated list of
 * strings for protobuf nano encoding. writeTo emits baseReq only when it is set, and token only
 * when it is non-empty. flags, name and locale are always written, and tags are written one record
 * per non-null element. computeSerializedSize repeats these same conditions so that the reported
 * length equals the output. mergeFrom appends incoming tags to any existing array, and keeps the
 * last value for each scalar or string field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SearchRequest4 extends MessageNano {

  private static volatile SearchRequest4[] _emptyArray;

  /**
   * Lazily publishes one shared empty array through double-checked locking on a volatile field.
   */
  public static SearchRequest4[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SearchRequest4[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int flags;
  public String name;
  public String token;
  public String locale;
  public String[] tags;

  public SearchRequest4() {
    clear();
  }

  public SearchRequest4 clear() {
    baseReq = null;
    flags = 0;
    name = "";
    token = "";
    locale = "";
    // The library's shared empty string array keeps tags non-null after clear; appending in
    // mergeFrom always allocates a new array.
    tags = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    output.writeUInt32(2, this.flags);
    output.writeString(3, this.name);
    // Unlike the other strings, token is skipped when empty. Writing and sizing call equals on it,
    // so token must be non-null.
    if (!this.token.equals("") ) {
      output.writeString(4, this.token);
    }
    output.writeString(5, this.locale);
    // Each non-null tag is its own field-6 record; null elements are silently left out.
    if (this.tags != null && this.tags.length > 0) {
      for (int i = 0; i < this.tags.length; i++) {
        String element = this.tags[i];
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
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.flags);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
    if (!this.token.equals("") ) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
    }
    size += CodedOutputByteBufferNano.computeStringSize(5, this.locale);
    if (this.tags != null && this.tags.length > 0) {
      // dataSize sums each string's length prefix and bytes without its tag. Field 6's tag, 50,
      // fits in one byte, which the per-element addition below relies on.
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.tags.length; i++) {
        String element = this.tags[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // one tag byte per non-null element
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public SearchRequest4 mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped without being stored; a false result, such as an end-group
          // tag, returns early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          this.flags = input.readUInt32();
          break;
        }
        case 26: {
          this.name = input.readString();
          break;
        }
        case 34: {
          this.token = input.readString();
          break;
        }
        case 42: {
          this.locale = input.readString();
          break;
        }
        case 50: {
          // Counts the consecutive field-6 records ahead and rewinds. For example, with 1 tag held
          // and 2 incoming, newArray has 3 slots. The loop reads slot 1 and consumes the following
          // tag, and slot 2 is read without consuming the next tag, which the outer loop then
          // reads.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.tags == null ? 0 : this.tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.tags, 0, newArray, 0, i);
          }
          // consecutive elements are separated by their repeated tag
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.tags = newArray;
          break;
        }
      }
    }
  }

  public static SearchRequest4 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SearchRequest4(), data);
  }

  public static SearchRequest4 parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new SearchRequest4().mergeFrom(input);
  }
}
