/*
 * Encodes an optional BaseRequest plus unsigned start and end values with protobuf nano. writeTo
 * emits baseReq only when non-null, and always emits start and end, even at zero.
 * computeSerializedSize tracks writeTo field for field so that nested length prefixes stay
 * correct. mergeFrom keeps the last start and end values read, and merges any baseReq records.
 * Nothing here orders or validates start against end; they are stored exactly as given.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class RangeRequest extends MessageNano {

  private static volatile RangeRequest[] _emptyArray;

  /**
   * Returns a lazily built shared empty array, using double-checked locking on a volatile field.
   */
  public static RangeRequest[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RangeRequest[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int start;
  public int end;

  public RangeRequest() {
    clear();
  }

  public RangeRequest clear() {
    baseReq = null;
    start = 0;
    end = 0;
    // Clearing cachedSize ensures a later size query does not reuse a length computed for old
    // values.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    output.writeUInt32(2, this.start);
    output.writeUInt32(3, this.end);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Fields are sized in the order writeTo writes them; keep both methods in step when editing.
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.start);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.end);
    return size;
  }

  @Override
  public RangeRequest mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized fields are skipped and dropped; a false return, such as an end-group tag,
          // ends parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          this.start = input.readUInt32();
          break;
        }
        // Tag 24 is field 3 as a varint (3 << 3 | 0).
        case 24: {
          this.end = input.readUInt32();
          break;
        }
      }
    }
  }

  public static RangeRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RangeRequest(), data);
  }

  public static RangeRequest parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new RangeRequest().mergeFrom(input);
  }
}
