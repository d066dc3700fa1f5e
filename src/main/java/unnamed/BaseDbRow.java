package unnamed;

/**
 * A row of bytes: an HTTP reply body or an upload record's data.
 */
public class BaseDbRow {
    protected byte[] data;

    public byte[] getData() {
        return data;
    }
}
