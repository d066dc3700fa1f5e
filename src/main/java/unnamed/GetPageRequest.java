/*
 * Holds a protobuf nano message with a nested BaseRequest under field 1 and an unsigned 32-bit
 * pageSize under field 2, and converts it to and from wire bytes. The constructor runs clear() so
 * each instance starts from defaults. writeTo and computeSerializedSize walk the fields in the
 * same order. mergeFrom reads tags until the input ends, and parseFrom wraps a fresh instance
 * around it.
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

public final class GetPageRequest extends MessageNano {

  /**
   * Shared zero-length array handed out by emptyArray(); volatile so the double-checked lazy
   * set-up below is seen by other threads once assigned.
   */
  private static volatile GetPageRequest[] _emptyArray;
  public static GetPageRequest[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetPageRequest[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int pageSize;

  public GetPageRequest() {
    clear();
  }

  public GetPageRequest clear() {
    baseReq = null;
    pageSize = 0;
    // -1 marks the cached byte size as unknown, so the next size query recomputes it after the
    // reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws OutOfSpaceException, IOException {
    if (baseReq != null) {
      output.writeMessage(1, baseReq);
    }
    output.writeUInt32(2, pageSize);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, pageSize);
    return size;
  }

  @Override
  public GetPageRequest mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
      // length-delimited, 16 is field 2 varint.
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
          pageSize = input.readUInt32();
          break;
        }
      }
    }
  }

  public static GetPageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new GetPageRequest(), data);
  }

  public static GetPageRequest parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new GetPageRequest().mergeFrom(input);
  }
}
