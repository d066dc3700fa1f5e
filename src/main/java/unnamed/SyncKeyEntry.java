package unnamed;

public final class SyncKeyEntry extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public SyncKeyEntry mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
