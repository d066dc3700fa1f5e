/*
 * Holds an optional nested BaseRequest plus two repeated lists, unsigned 32-bit ids and strings,
 * and converts them to and from the protobuf wire format through the nano runtime. Writing goes
 * through writeTo, and computeSerializedSize gives the matching byte count. Reading goes through
 * mergeFrom, which both parseFrom helpers call on a fresh instance. clear resets every field and
 * the cached size, and the constructor relies on it for defaults.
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

public final class BatchRequest3 extends MessageNano {
  private static volatile BatchRequest3[] _emptyArray;
  /**
   * Double-checked lazy creation: the volatile field and the shared nano lock make every caller
   * get the same zero-length array, built once.
   */
  public static BatchRequest3[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BatchRequest3[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;

  public int[] ids;

  public String[] names;

  public BatchRequest3() {
    clear();
  }

  /**
   * Returns this so calls can be chained. The arrays go back to the library's shared empty arrays
   * rather than null, and a cachedSize of -1 marks the stored size as stale.
   */
  public BatchRequest3 clear() {
    baseReq = null;
    ids = WireFormatNano.EMPTY_INT_ARRAY;
    names = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Each id goes out as its own tag-plus-varint entry (unpacked form), although mergeFrom also
    // accepts the packed form.
    if (this.ids != null && this.ids.length > 0) {
      for (int i = 0; i < this.ids.length; i++) {
        output.writeUInt32(2, this.ids[i]);
      }
    }
    if (this.names != null && this.names.length > 0) {
      for (int i = 0; i < this.names.length; i++) {
        String element = this.names[i];
        // Null entries are skipped here and in computeSerializedSize, so the two stay in step.
        if (element != null) {
          output.writeString(3, element);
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
    if (this.ids != null && this.ids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.ids.length; i++) {
        dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
      }
      size += dataSize;
      // Field numbers 2 and 3 fit in a one-byte tag, so each element adds exactly one tag byte.
      // For example, ids {1, 300} give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
      size += 1 * this.ids.length;
    }
    if (this.names != null && this.names.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < this.names.length; i++) {
        String element = this.names[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Counts only non-null strings, matching what writeTo emits.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public BatchRequest3 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // A tag is the field number shifted left three bits, combined with the wire type. So 10 is
      // field 1 length-delimited, 16 is field 2 varint, 18 is field 2 length-delimited, and 26 is
      // field 3 length-delimited; 0 means end of input.
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped, not kept; a false return (an end-group tag) ends this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated field-1 entry merges into the existing BaseRequest instead of replacing it.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          // The helper counts how many consecutive entries carry this same tag and then rewinds,
          // so arrayLength is at least 1 (the entry just read). The new values are appended after
          // any ids already present.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.ids == null ? 0 : this.ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
              System.arraycopy(this.ids, 0, newArray, 0, i);
          }
          // Every element but the last is followed by its repeated tag, which is consumed here.
          // The last one is read after the loop, so the next outer readTag sees the following
          // field.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          newArray[i] = input.readUInt32();
          this.ids = newArray;
          break;
        }
        case 18: {
          // Packed encoding of field 2.
          int length = input.readRawVarint32();
          // This is a first pass that reads varints inside the length limit only to count them,
          // then rewinds to decode them for real. For example, a 3-byte payload holding 1 and 300
          // counts 2.
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.ids == null ? 0 : this.ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
              System.arraycopy(this.ids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt32();
          }
          this.ids = newArray;
          // Restores the enclosing limit once the packed payload has been consumed.
          input.popLimit(limit);
          break;
        }
        case 26: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.names == null ? 0 : this.names.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
              System.arraycopy(this.names, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          this.names = newArray;
          break;
        }
      }
    }
  }

  public static BatchRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException on malformed bytes.
    return MessageNano.mergeFrom(new BatchRequest3(), data);
  }

  public static BatchRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
    // Reads until the end of input or an end-group tag.
    return new BatchRequest3().mergeFrom(input);
  }
}
