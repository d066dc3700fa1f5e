package unnamed;

public final class RootAlertNotify extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public RootAlertNotify mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
