/*
 * Interface pairing write(Object) with toBytes(), which returns a byte array.
 */
package unnamed;

public interface Serializer {
    void write(Object data);
    byte[] toBytes();
}
