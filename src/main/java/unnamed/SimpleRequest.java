/*
 * Wraps an optional BaseRequest and a single unsigned 32-bit limit as a protobuf message. It has
 * matching write, size and merge logic, and its parseFrom helpers start from a cleared instance.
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

public final class SimpleRequest extends MessageNano {
  private static volatile SimpleRequest[] _emptyArray;
  /**
   * Returns the same cached zero-length array to every caller.
   */
  public static SimpleRequest[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SimpleRequest[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;

  public int limit;

  public SimpleRequest() {
    clear();
  }

  /**
   * Puts all fields back to their defaults and marks the cached size as unknown.
   */
  public SimpleRequest clear() {
    baseReq = null;
    limit = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // limit is always written, so with no baseReq and limit 0 the encoding is the two bytes 16 and
    // 0.
    output.writeUInt32(2, this.limit);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    // Must agree with writeTo byte for byte: limit 0 costs 2 bytes and limit 500 costs 3.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.limit);
    return size;
  }

  @Override
  public SimpleRequest mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Reads tag by tag, where 0 means the input is exhausted.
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
          // Later field-1 entries merge into the same BaseRequest.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          // The last limit seen wins.
          this.limit = input.readUInt32();
          break;
        }
      }
    }
  }

  public static SimpleRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException on malformed bytes.
    return MessageNano.mergeFrom(new SimpleRequest(), data);
  }

  public static SimpleRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new SimpleRequest().mergeFrom(input);
  }
}
