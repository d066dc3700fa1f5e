package unnamed;

public final class SyncItem extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public SyncItem mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
