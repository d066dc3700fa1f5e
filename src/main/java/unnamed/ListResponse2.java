/*
 * Carries a protobuf nano response: a nested StatusReport info, code, a repeated list of unsigned
 * ids, count and total. The field declarations are out of number order, but writeTo and
 * computeSerializedSize emit by number, 1 to 5. mergeFrom takes ids either unpacked (tag 24) or
 * packed (tag 26) and appends them after the ids already held, so merging twice concatenates the
 * lists. total is left off the wire when zero, while code and count are always sent.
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

public final class ListResponse2 extends MessageNano {

  /**
   * Lazily built zero-length array, guarded by the library-wide init lock and published through
   * volatile.
   */
  private static volatile ListResponse2[] _emptyArray;
  public static ListResponse2[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ListResponse2[0];
        }
      }
    }
    return _emptyArray;
  }

  // field #2
  public int code;
  // field #1
  public StatusReport info;

  // field #4
  public int count;
  // field #3
  public int[] ids;

  // field #5
  public int total;

  public ListResponse2() {
    clear();
  }

  public ListResponse2 clear() {
    info = null;
    code = 0;
    // ids resets to the shared empty array, not null, so a cleared message serialises no field-3
    // entries.
    ids = WireFormatNano.EMPTY_INT_ARRAY;
    count = 0;
    total = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws OutOfSpaceException, IOException {
    if (info != null) {
      output.writeMessage(1, info);
    }
    output.writeUInt32(2, code);
    if (ids != null && ids.length > 0) {
      for (int i = 0; i < ids.length; i++) {
        output.writeUInt32(3, ids[i]);
      }
    }
    output.writeUInt32(4, count);
    if (total != 0) {
      output.writeUInt32(5, total);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, info);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
    if (ids != null && ids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < ids.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(ids[i]);
      }
      size += dataSize;
      // One tag byte per id, since tag 24 encodes in one byte; ids 5, 200 and 70000 cost 1 + 2 + 3
      // data bytes and 3 tag bytes, 9 in total.
      size += 1 * ids.length;
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(4, count);
    if (total != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, total);
    }
    return size;
  }

  @Override
  public ListResponse2 mergeFrom(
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
          if (info == null) {
            info = new StatusReport();
          }
          input.readMessage(info);
          break;
        }
        case 16: {
          code = input.readUInt32();
          break;
        }
        case 24: {
          // Returns the length of the run of consecutive tag-24 records and rewinds to just past
          // the first tag.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 24);
          // Appending rather than overwriting keeps ids from earlier records or from an earlier
          // mergeFrom call.
          int i = ids == null ? 0 : ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(ids, 0, newArray, 0, i);
          }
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
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // Counts the values inside the packed block; a 4-byte block of 01 02 03 04 holds four
          // ids.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          // Rewinds to the start of the block so the second pass reads the same varints into the
          // array.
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
          // popLimit hands back the enclosing limit that pushLimit returned, so reading resumes
          // past the packed block.
          input.popLimit(limit);
          break;
        }
        case 32: {
          count = input.readUInt32();
          break;
        }
        case 40: {
          total = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ListResponse2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new ListResponse2(), data);
  }

  public static ListResponse2 parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new ListResponse2().mergeFrom(input);
  }
}
