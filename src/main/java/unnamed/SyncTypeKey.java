package unnamed;

public final class SyncTypeKey extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public SyncTypeKey mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
