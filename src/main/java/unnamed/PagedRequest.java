/*
 * Combines an optional BaseRequest with an unsigned offset for protobuf nano encoding. Field 1 is
 * written only when baseReq is set, while the offset is always written, including zero.
 * computeSerializedSize mirrors writeTo field by field so that the reported size matches the
 * output. mergeFrom overlays decoded values onto the current instance without clearing it first.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PagedRequest extends MessageNano {

  private static volatile PagedRequest[] _emptyArray;

  /**
   * Double-checked lazy creation of a single shared zero-length array, guarded by the library's
   * init lock.
   */
  public static PagedRequest[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PagedRequest[0];
        }
      }
    }
    return _emptyArray;
  }

  public BaseRequest baseReq;
  public int offset;

  public PagedRequest() {
    clear();
  }

  public PagedRequest clear() {
    baseReq = null;
    offset = 0;
    // Invalidates the cached size so the next query reflects the cleared fields.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    output.writeUInt32(2, this.offset);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    // An offset of zero still adds its tag and one value byte, mirroring writeTo's unconditional
    // write.
    size += CodedOutputByteBufferNano.computeUInt32Size(2, this.offset);
    return size;
  }

  @Override
  public PagedRequest mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped and not retained; the loop returns early when skipping
          // reports false.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Reuses an existing BaseRequest, so repeated field-1 records combine rather than the last
        // one replacing the earlier ones.
        case 10: {
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 16: {
          this.offset = input.readUInt32();
          break;
        }
      }
    }
  }

  public static PagedRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PagedRequest(), data);
  }

  public static PagedRequest parseFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    return new PagedRequest().mergeFrom(input);
  }
}
