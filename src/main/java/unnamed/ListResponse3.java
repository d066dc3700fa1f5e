/*
 * Protobuf nano message pairing an optional status report (field 1) with a repeated list of item
 * records (field 2) and an unsigned cursor (field 3). The header and cursor are written only when
 * set or nonzero. Each non-null record becomes its own length-prefixed field-2 entry, and
 * computeSerializedSize applies the same conditions so its total matches writeTo. mergeFrom
 * appends incoming records to any already held and keeps the last cursor value read.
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

/**
 * List response with a repeated {@link ItemDetail2} field.
 */
public final class ListResponse3 extends
    MessageNano {

  private static volatile ListResponse3[] emptyCache;
  public static ListResponse3[] emptyArray() {
    // Lazily initializes the empty cache.
    if (emptyCache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new ListResponse3[0];
        }
      }
    }
    return emptyCache;
  }

  public StatusReport header;

  public ItemDetail2[] records;

  public int nextCursor;

  public ListResponse3() {
    clear();
  }

  public ListResponse3 clear() {
    header = null;
    // Shares the item type's zero-length array, so a fresh response holds no records without
    // allocating one.
    records = ItemDetail2.emptyArray();
    nextCursor = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    if (this.records != null && this.records.length > 0) {
      for (int i = 0; i < this.records.length; i++) {
        ItemDetail2 element = this.records[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    // A zero cursor is left off the wire; after parsing, an absent field 3 reads back as the 0 set
    // in clear().
    if (this.nextCursor != 0) {
      output.writeUInt32(3, this.nextCursor);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
    }
    if (this.records != null && this.records.length > 0) {
      for (int i = 0; i < this.records.length; i++) {
        ItemDetail2 element = this.records[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (this.nextCursor != 0) {
      // A cursor of 100 adds two bytes (tag 24 plus one value byte); 200 adds three, since values
      // above 127 need a second varint byte.
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.nextCursor);
    }
    return size;
  }

  @Override
  public ListResponse3 mergeFrom(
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
          if (this.header == null) {
            this.header = new StatusReport();
          }
          input.readMessage(this.header);
          break;
        }
        case 18: {
          // With no records held and a single field-2 entry ahead, arrayLength is 1. The loop
          // below does not run, and only the final read fills slot 0.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.records == null ? 0 : this.records.length;
          ItemDetail2[] newArray = new ItemDetail2[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.records, 0, newArray, 0, i);
          }
          // Each record but the last is followed by a tag already known to be 18, so readTag only
          // consumes it.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ItemDetail2();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new ItemDetail2();
          input.readMessage(newArray[i]);
          this.records = newArray;
          break;
        }
        // Tag 24 is field 3 with wire type 0, a varint.
        case 24: {
          this.nextCursor = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ListResponse3 parseFrom(
      byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ListResponse3(), data);
  }

  public static ListResponse3 parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new ListResponse3().mergeFrom(input);
  }
}
