package unnamed;

public final class GroupKeyEntry extends com.google.protobuf.nano.MessageNano {
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano o) {}
    public GroupKeyEntry mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano i) { return this; }
}
