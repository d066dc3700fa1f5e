/*
 * Holds an optional BaseRequest sub-message and two strings, and reads and writes them in protocol
 * buffer wire format with the nano runtime. The base class gets the length from
 * computeSerializedSize before calling writeTo, so both have to handle the same fields the same
 * way. mergeFrom reads tags until the input ends, overwriting the strings and merging into any
 * sub-message already present.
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

public final class SearchRequest6 extends MessageNano {

  /**
   * Shared empty array. The double-checked lock in emptyArray creates it only once.
   */
  private static volatile SearchRequest6[] _emptyArray;

  public static SearchRequest6[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SearchRequest6[0];
        }
      }
    }
    return _emptyArray;
  }
  public BaseRequest baseReq;
  public String firstString;
  public String secondString;
  public SearchRequest6() {
    clear();
  }

  public SearchRequest6 clear() {
    baseReq = null;
    firstString = "";
    secondString = "";
    // -1 marks the size as unknown, so the next serialization recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    // Empty strings are still written, and each costs two bytes: its tag and a zero length.
    output.writeString(2, this.firstString);
    output.writeString(3, this.secondString);
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    size += CodedOutputByteBufferNano.computeStringSize(2, this.firstString);
    size += CodedOutputByteBufferNano.computeStringSize(3, this.secondString);
    return size;
  }

  @Override
  public SearchRequest6 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // An existing sub-message is reused, so field 1 data seen more than once is merged.
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        // 18 is field 2 and 26 is field 3, both length-delimited. Later values replace earlier
        // ones.
        case 18: {
          this.firstString = input.readString();
          break;
        }
        case 26: {
          this.secondString = input.readString();
          break;
        }
        default: {
          // Unknown fields are skipped and dropped. A false result stops the loop.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static SearchRequest6 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
      {
    return MessageNano.mergeFrom(new SearchRequest6(), data);
  }

  public static SearchRequest6 parseFrom(
          CodedInputByteBufferNano input) throws IOException {
    return new SearchRequest6().mergeFrom(input);
  }
}
