/*
 * Packs an optional BaseRequest plus start and end unsigned 32-bit values into protobuf bytes and
 * reads them back. computeSerializedSize mirrors writeTo field by field, and mergeFrom dispatches
 * on each tag until the input runs out. No check relates start to end.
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

public final class RangeRequest3 extends MessageNano {
  private static volatile RangeRequest3[] _emptyArray;
  /**
   * A lazily built, shared empty array; the second null check stops two threads from each creating
   * their own array.
   */
  public static RangeRequest3[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RangeRequest3[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;

  public int start;

  public int end;

  public RangeRequest3() {
    clear();
  }

  /**
   * Returns this, with the nested request dropped and both bounds set to zero.
   */
  public RangeRequest3 clear() {
    baseReq = null;
    start = 0;
    end = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Written unconditionally, so a zero start or end still appears on the wire.
    output.writeUInt32(2, this.start);
    output.writeUInt32(3, this.end);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    // Each bound costs a tag byte plus its varint, so start 1 and end 1000 add 2 + 3 bytes.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.start);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.end);
    return size;
  }

  @Override
  public RangeRequest3 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips fields it does not recognize and stops on a false result.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Merges into an existing BaseRequest rather than replacing it.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          // Read as unsigned 32-bit into a Java int, so values above 2^31-1 show up as negative.
          this.start = input.readUInt32();
          break;
        }
        case 24: {
          this.end = input.readUInt32();
          break;
        }
      }
    }
  }

  public static RangeRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RangeRequest3(), data);
  }

  public static RangeRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
    // A fresh instance filled from the stream.
    return new RangeRequest3().mergeFrom(input);
  }
}
