/*
 * Encodes and decodes a protobuf nano request with a nested BaseRequest (field 1), offset (2), a
 * repeated list of unsigned ids (3), limit (4) and flags (5). writeTo and computeSerializedSize
 * walk the fields in the same order and must agree byte for byte. mergeFrom accepts ids either as
 * one tag per value or in packed form, and appends them to any ids already present. clear()
 * restores defaults and the constructor runs it first.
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

public final class ListRequest2 extends MessageNano {

  private static volatile ListRequest2[] _emptyArray;
  public static ListRequest2[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ListRequest2[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int offset;
  public int[] ids;
  public int limit;
  public int flags;

  public ListRequest2() {
    clear();
  }

  public ListRequest2 clear() {
    baseReq = null;
    offset = 0;
    // Starts from the shared empty array rather than null, so the length checks in writeTo and the
    // append in mergeFrom see zero ids.
    ids = WireFormatNano.EMPTY_INT_ARRAY;
    limit = 0;
    flags = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws OutOfSpaceException, IOException {
    if (baseReq != null) {
      output.writeMessage(1, baseReq);
    }
    output.writeUInt32(2, offset);
    if (ids != null && ids.length > 0) {
      for (int i = 0; i < ids.length; i++) {
        output.writeUInt32(3, ids[i]);
      }
    }
    output.writeUInt32(4, limit);
    // Only flags is skipped at zero; offset and limit are always written.
    if (flags != 0) {
      output.writeUInt32(5, flags);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
    if (ids != null && ids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < ids.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(ids[i]);
      }
      size += dataSize;
      // Each id costs one tag byte because tag 24 fits in a single varint byte; ids {1, 300} give
      // 1 + 2 data bytes plus 2 tag bytes, 5 in all.
      size += 1 * ids.length;
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(4, limit);
    if (flags != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, flags);
    }
    return size;
  }

  @Override
  public ListRequest2 mergeFrom(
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
          offset = input.readUInt32();
          break;
        }
        case 24: {
          // Counts how many field-3 tags follow back to back, then leaves the input just after the
          // first tag, ready to read its value.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 24);
          int i = ids == null ? 0 : ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(ids, 0, newArray, 0, i);
          }
          // Each value is followed by the next tag of the run, already counted, which is consumed
          // here; the final value is handled apart so the outer loop reads whatever tag follows
          // the run.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readUInt32();
          ids = newArray;
          break;
        }
        case 26: {
          // Packed form: a byte length, then varints back to back; the pushed limit stops reads at
          // the end of that block.
          int length = input.readRawVarint32();
          int limit2 = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // The first pass only counts values so the array is sized once; the bytes 01 AC 02 hold
          // two values, 1 and 300.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = ids == null ? 0 : ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(ids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readUInt32();
          }
          ids = newArray;
          // Restores the outer limit saved by pushLimit so later fields of the enclosing input
          // stay readable.
          input.popLimit(limit2);
          break;
        }
        case 32: {
          limit = input.readUInt32();
          break;
        }
        case 40: {
          flags = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ListRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new ListRequest2(), data);
  }

  public static ListRequest2 parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ListRequest2().mergeFrom(input);
  }
}
