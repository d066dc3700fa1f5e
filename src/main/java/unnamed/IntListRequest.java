/*
 * Holds an optional BaseRequest sub-message, one unsigned 32-bit number and a list of such
 * numbers, and converts them to and from protocol buffer wire format through the nano runtime. The
 * base class takes the output length from computeSerializedSize before it calls writeTo, so those
 * two methods must count and write the same fields in the same way. mergeFrom reads tags until the
 * input ends: it overwrites the number, merges into the sub-message and appends to the list.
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

public final class IntListRequest extends MessageNano {

  /**
   * Volatile, so the double-checked initialization in emptyArray makes the finished array visible
   * to other threads.
   */
  private static volatile IntListRequest[] _emptyArray;

  public static IntListRequest[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new IntListRequest[0];
        }
      }
    }
    return _emptyArray;
  }
  public BaseRequest baseReq;
  public int number;
  public int[] numbers;
  public IntListRequest() {
    clear();
  }

  public IntListRequest clear() {
    baseReq = null;
    number = 0;
    numbers = WireFormatNano.EMPTY_INT_ARRAY;
    // -1 marks the cached size as stale, so it is recomputed after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Written even when zero, so the output always holds at least this tag and a one-byte value.
    output.writeUInt32(2, this.number);
    if (this.numbers != null && this.numbers.length > 0) {
      for (int element : this.numbers) {
        output.writeUInt32(3, element);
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
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.number);
    if (this.numbers != null && this.numbers.length > 0) {
      int dataSize = 0;
      for (int element : this.numbers) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(element);
      }
      size += dataSize;
      // Adds one tag byte per element, because tag 24 fits in a single varint byte. For the values
      // 1, 300 and 5, the data costs 1+2+1 bytes, plus 3 tag bytes, for 7 in all.
      size += 1 * this.numbers.length;
    }
    return size;
  }

  @Override
  public IntListRequest mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing sub-message is reused, so a repeated field 1 merges into it instead of
          // replacing it.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          this.number = input.readUInt32();
          break;
        }
        case 24: {
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 24);
          int i = this.numbers == null ? 0 : this.numbers.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.numbers, 0, newArray, 0, i);
          }
          // Every element but the last is followed by another tag 24, which readTag consumes. The
          // last element is read alone, so the tag after it stays for the outer loop. With 2
          // existing values and 3 entries, indices 2 and 3 each read a value and a tag, and index
          // 4 reads only its value.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          newArray[i] = input.readUInt32();
          this.numbers = newArray;
          break;
        }
        case 26: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Packed form: this first pass only counts the varints inside the pushed limit. The
          // input then rewinds, so the second pass can fill an array of exact size.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.numbers == null ? 0 : this.numbers.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.numbers, 0, newArray, 0, i);
          }
          for (; i < newArray.length; ++i) {
            newArray[i] = input.readUInt32();
          }
          this.numbers = newArray;
          input.popLimit(limit);
          break;
        }
        default: {
          // Unknown fields are skipped and not kept. A false result, which the library gives for
          // an end-group tag, stops parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static IntListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new IntListRequest(), data);
  }

  public static IntListRequest parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new IntListRequest().mergeFrom(input);
  }
}
