/*
 * Payload contract for BaseSocket.send: the bytes, and how many of them to send.
 */
package unnamed;

/**
 * Socket外发的数据接口
 */
public interface OutgoingData {
    public byte[] getData();

    public int getLength();
}
