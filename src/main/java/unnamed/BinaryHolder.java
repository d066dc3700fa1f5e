/*
 * Abstract base pairing a raw byte buffer with a size, subclassable only within this package.
 */
package unnamed;

public abstract class BinaryHolder {

    public byte[] data;
    public int size;

    BinaryHolder() {
    }
}
