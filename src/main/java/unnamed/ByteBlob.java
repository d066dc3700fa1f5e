/*
 * Holds a type code and a byte array taken by reference from a MenuItemDto, with type -1 until
 * copied.
 */
package unnamed;

public class ByteBlob {

    public static final ByteBlob EMPTY = new ByteBlob();

    public int type;

    public byte[] data;

    public ByteBlob() {
        type = -1;
    }

    public ByteBlob(MenuItemDto blob) {
        type = -1;
        copyFrom(blob);
    }

    public void copyFrom(MenuItemDto blob) {
        type = blob.type;
        data = blob.data;
    }
}
