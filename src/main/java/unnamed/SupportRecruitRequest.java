package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Request with an optional BaseRequest (field 1), plus page and pageSize as unsigned varints
 * (fields 2 and 3).
 */
public final class SupportRecruitRequest extends MessageNano {

  private static volatile SupportRecruitRequest[] cache;
  public static SupportRecruitRequest[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new SupportRecruitRequest[0];
        }
      }
    }
    return cache;
  }

  public BaseRequest baseReq;
  public int page;
  public int pageSize;

  public SupportRecruitRequest() {
    clear();
  }

  public SupportRecruitRequest clear() {
    baseReq = null;
    page = 0;
    pageSize = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    if (baseReq != null) {
      output.writeMessage(1, baseReq);
    }
    // Both paging values are written even at zero, so the receiver always sees them.
    output.writeUInt32(2, page);
    output.writeUInt32(3, pageSize);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // This must apply the same null checks as writeTo. When this message is nested, the result
    // becomes its length prefix, and a mismatch would corrupt the enclosing message.
    int size = super.computeSerializedSize();
    if (baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, page);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, pageSize);
    return size;
  }

  @Override
  public SupportRecruitRequest mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // 24 is field 3 as a varint (3 << 3 | 0). Tag 0 means the input is exhausted.
      switch (tag) {
        case 0:
          return this;
        default: {
          // Fields this class does not know are skipped and not kept, so re-serializing drops
          // them. A false return (an end-group tag) ends parsing here.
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
          page = input.readUInt32();
          break;
        }
        case 24: {
          pageSize = input.readUInt32();
          break;
        }
      }
    }
  }

  public static SupportRecruitRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SupportRecruitRequest(), data);
  }

  public static SupportRecruitRequest parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new SupportRecruitRequest().mergeFrom(input);
  }
}
