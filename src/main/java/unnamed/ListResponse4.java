/*
 * Models a response with an optional StatusReport header, a list of unsigned 32-bit ids and a list
 * of strings, encoded with the protobuf nano runtime. Serialization writes fields in number order,
 * one tagged entry per list element, and computeSerializedSize must report exactly those bytes.
 * mergeFrom appends list items to whatever arrays the instance already holds and accepts ids in
 * both unpacked and packed form. parseFrom starts from an empty instance.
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

public final class ListResponse4 extends MessageNano {
  private static volatile ListResponse4[] _emptyArray;
  /**
   * A shared zero-length array, created lazily once under the runtime's lock; the volatile read
   * avoids taking the lock after that.
   */
  public static ListResponse4[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ListResponse4[0];
        }
      }
    }
    return _emptyArray;
  }

  public StatusReport header;

  public int[] ids;

  public String[] names;

  public ListResponse4() {
    clear();
  }

  /**
   * Resets to an empty state, with the arrays set to the runtime's shared empty constants.
   */
  public ListResponse4 clear() {
    header = null;
    ids = WireFormatNano.EMPTY_INT_ARRAY;
    names = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    // Null or empty arrays write nothing, and each id gets its own field-2 tag.
    if (this.ids != null && this.ids.length > 0) {
      for (int i = 0; i < this.ids.length; i++) {
        output.writeUInt32(2, this.ids[i]);
      }
    }
    if (this.names != null && this.names.length > 0) {
      for (int i = 0; i < this.names.length; i++) {
        String element = this.names[i];
        // Null strings are left out rather than causing a failure.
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
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    if (this.ids != null && this.ids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.ids.length; i++) {
        dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.ids[i]);
      }
      size += dataSize;
      // One tag byte per id. For example, ids {5, 128} cost 1 + 2 data bytes plus 2 tags, 5 bytes
      // in all.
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
      // Tag bytes are counted only for non-null strings, mirroring writeTo.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public ListResponse4 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Fields not handled below are skipped without being kept.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 16: {
          // arrayLength counts this entry and any directly following entries with the same tag.
          // Afterwards the stream is back at the first value.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.ids == null ? 0 : this.ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
              System.arraycopy(this.ids, 0, newArray, 0, i);
          }
          // Reads a value, then consumes the next identical tag. The final value is read without a
          // trailing tag read, which leaves the next field's tag for the outer loop.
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
          // pushLimit makes getBytesUntilLimit report only the bytes remaining in this payload.
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Counting pass: the values are discarded here and read again after the rewind.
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
              // The second pass fills the new slots after the copied old ids.
              newArray[i] = input.readUInt32();
          }
          this.ids = newArray;
          // Must come after the reads so the outer parser gets back its earlier limit.
          input.popLimit(limit);
          break;
        }
        case 26: {
          // Uses the same scheme as the unpacked ids: strings arriving under tag 26 are appended
          // to the existing names.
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

  public static ListResponse4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ListResponse4(), data);
  }

  public static ListResponse4 parseFrom(CodedInputByteBufferNano input) throws IOException {
    // Works on a stream the caller supplies, reading until its end or an end-group tag.
    return new ListResponse4().mergeFrom(input);
  }
}
