/*
 * Holds one protobuf message with a nested header, two unsigned integers and two optional nested
 * messages, and converts it to and from the wire format through the nano runtime. parseFrom builds
 * a fresh instance and hands it to mergeFrom, which reads tags until the input ends. writeTo and
 * computeSerializedSize walk the same five fields in the same order, so the computed size matches
 * the bytes written. clear resets every field and drops the cached size, and the constructor calls
 * it so a new instance starts empty.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class CompositeEntry extends MessageNano {

  /**
   * Shared zero-length array, created once under the runtime's lazy-init lock; volatile lets the
   * unsynchronised first check see the finished array.
   */
  private static volatile CompositeEntry[] cache;
  public static CompositeEntry[] emptyArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new CompositeEntry[0];
        }
      }
    }
    return cache;
  }

  public StatusReport header;
  public int id;
  public int kind;
  public ItemDetail3 detail;
  public CountPair extra;

  public CompositeEntry() {
    clear();
  }

  public CompositeEntry clear() {
    header = null;
    id = 0;
    kind = 0;
    detail = null;
    extra = null;
    // Marks the cached size as stale so the next size query recomputes it instead of reusing a
    // value from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
    // A null nested message produces no bytes at all, while id and kind below are written even
    // when they are zero.
    if (header != null) {
      output.writeMessage(1, header);
    }
    output.writeUInt32(2, id);
    output.writeUInt32(3, kind);
    if (detail != null) {
      output.writeMessage(4, detail);
    }
    if (extra != null) {
      output.writeMessage(5, extra);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, header);
    }
    size += CodedOutputByteBufferNano.computeUInt32Size(2, id);
    size += CodedOutputByteBufferNano.computeUInt32Size(3, kind);
    if (detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, detail);
    }
    if (extra != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, extra);
    }
    return size;
  }

  @Override
  public CompositeEntry mergeFrom(
          CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // An unrecognised tag is skipped and the loop continues; a false result ends the parse
          // and returns what was read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message; an existing
        // header is reused, so a repeated occurrence merges into it rather than replacing it.
        case 10: {
          if (header == null) {
            header = new StatusReport();
          }
          input.readMessage(header);
          break;
        }
        // Tag 16 is field 2 as a varint (2 << 3 | 0); a later occurrence overwrites an earlier
        // one.
        case 16: {
          id = input.readUInt32();
          break;
        }
        case 24: {
          kind = input.readUInt32();
          break;
        }
        case 34: {
          if (detail == null) {
            detail = new ItemDetail3();
          }
          input.readMessage(detail);
          break;
        }
        case 42: {
          if (extra == null) {
            extra = new CountPair();
          }
          input.readMessage(extra);
          break;
        }
      }
    }
  }

  public static CompositeEntry parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CompositeEntry(), data);
  }

  public static CompositeEntry parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new CompositeEntry().mergeFrom(input);
  }
}
