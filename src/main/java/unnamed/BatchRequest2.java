/*
 * Protobuf nano message with an optional nested request in field 1 and a repeated list of batch
 * items in field 2. writeTo and computeSerializedSize walk the same fields in the same order and
 * skip the same nulls, so the size they report matches the bytes written. mergeFrom reads tags
 * until the input, or the length limit of an enclosing message, runs out. It merges into existing
 * values rather than replacing them, and both parseFrom helpers run it on a fresh instance.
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

public final class BatchRequest2 extends
    MessageNano {

  private static volatile BatchRequest2[] emptyCache;
  /**
   * Double-checked locking on the volatile field means concurrent first calls still end up sharing
   * one zero-length array. Callers can use that array as an empty default instead of allocating
   * their own.
   */
  public static BatchRequest2[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new BatchRequest2[0];
        }
      }
    }
    return emptyCache;
  }

  public BaseRequest baseReq;

  public BatchItem[] items;

  public BatchRequest2() {
    clear();
  }

  public BatchRequest2 clear() {
    baseReq = null;
    items = BatchItem.emptyArray();
    // -1 marks the cached serialized size as stale, so the next size query recomputes it from the
    // current fields.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.baseReq != null) {
      output.writeMessage(1, this.baseReq);
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        BatchItem element = this.items[i];
        // Null slots are skipped, so an array of three items with one null writes two field-2
        // entries.
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.baseReq != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        BatchItem element = this.items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public BatchRequest2 mergeFrom(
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
          if (this.baseReq == null) {
            this.baseReq = new BaseRequest();
          }
          input.readMessage(this.baseReq);
          break;
        }
        case 18: {
          // This call counts how many field-2 entries follow back to back and leaves the read
          // position unchanged. If items already held 2 entries and 3 arrive, newArray gets 5
          // slots. The loop fills slots 2 and 3, consuming each following duplicate tag, and slot
          // 4 is read below.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          BatchItem[] newArray = new BatchItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new BatchItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new BatchItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
      }
    }
  }

  public static BatchRequest2 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    // Parses the whole array; malformed input surfaces as InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new BatchRequest2(), data);
  }

  public static BatchRequest2 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new BatchRequest2().mergeFrom(input);
  }
}
