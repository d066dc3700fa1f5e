package unnamed;

public final class StringListNotify extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public StringListNotify mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
