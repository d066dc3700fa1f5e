package unnamed;

public class KeyTable {
    // Key material placeholders; the real values have to be supplied
    private static final byte[][] KEY_TABLES = new byte[][]{new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}};

    public static byte[] getKey(int index) {
        return KEY_TABLES[index];
    }
}
