/*
 * Serializes a two-field protobuf nano message: a nested StatusReport under field 1 and an
 * unsigned code under field 2. writeTo and computeSerializedSize list the same fields in the same
 * order and skip only a null info. mergeFrom reads tag by tag and returns at end of input, and
 * parseFrom starts each parse from a freshly cleared instance.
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

public final class PageInfo extends MessageNano {

  private static volatile PageInfo[] _emptyArray;
  public static PageInfo[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PageInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // field #1
  public StatusReport info;

  // field #2
  public int code;

  public PageInfo() {
    clear();
  }

  public PageInfo clear() {
    info = null;
    code = 0;
    // -1 forces the cached size to be recomputed.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws OutOfSpaceException, IOException {
    if (info != null) {
      output.writeMessage(1, info);
    }
    // code is written even when 0, costing two bytes: one for tag 16 and one for the varint.
    output.writeUInt32(2, code);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, info);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
    return size;
  }

  @Override
  public PageInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips fields this message does not know; a false return, on an end-group tag, ends the
          // merge early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // An existing info is merged into, not replaced, when field 1 appears again.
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
      }
    }
  }

  public static PageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new PageInfo(), data);
  }

  public static PageInfo parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new PageInfo().mergeFrom(input);
  }
}
