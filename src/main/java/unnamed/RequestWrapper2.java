/*
 * Wraps a single optional BaseRequest as field 1 of a protobuf message. When baseReq is null
 * nothing of its own is written and the size is only what the base class counts; otherwise the
 * nested request is written with a length prefix. Parsing creates the nested request only when its
 * tag appears and merges repeated occurrences into the same instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RequestWrapper2 extends MessageNano {

  /**
   * Zero-length array shared by all callers, created lazily with double-checked locking on the
   * runtime's shared lock.
   */
  private static volatile RequestWrapper2[] cache;
  public static RequestWrapper2[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new RequestWrapper2[0];
        }
      }
    }
    return cache;
  }

  public BaseRequest baseReq;

  public RequestWrapper2() {
    clear();
  }

  public RequestWrapper2 clear() {
    // The reference is dropped rather than the nested request being cleared, so a request object
    // held elsewhere is left unchanged by a reset.
    baseReq = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (baseReq != null) {
      output.writeMessage(1, baseReq);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
    }
    return size;
  }

  @Override
  public RequestWrapper2 mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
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
          // Tag 10 is field 1, length-delimited; the request is allocated only the first time the
          // tag is seen, so a later occurrence merges into it.
          if (baseReq == null) {
            baseReq = new BaseRequest();
          }
          input.readMessage(baseReq);
          break;
        }
      }
    }
  }

  /**
   * Parses a whole byte array; the runtime reports a malformed buffer as
   * InvalidProtocolBufferNanoException.
   */
  public static RequestWrapper2 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RequestWrapper2(), data);
  }

  public static RequestWrapper2 parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new RequestWrapper2().mergeFrom(input);
  }
}
