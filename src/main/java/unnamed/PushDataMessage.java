package unnamed;

public final class PushDataMessage extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public PushDataMessage mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
