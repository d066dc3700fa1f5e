/*
 * Cuts a byte array into pieces of up to 102400 bytes and joins a list of pieces back into one
 * array. SendPacketsTask uses split to hand large bodies to the notifier piece by piece.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ByteUtils2 {

    // splits data into chunks of at most 102400 bytes
    public static List<byte[]> split(byte[] data) {
        List chunks;
        if (null == data) {
            chunks = new ArrayList(0);
        } else {
            chunks = new ArrayList();
            int len = data.length;
            // Anything shorter than the limit, including an empty array, comes back as a
            // one-element list holding the same array, not a copy. Exactly 102400 bytes takes the
            // copying path.
            if (len < 102400) {
                chunks.add(data);
            } else {
                int offset = 0;
                // Each pass copies min(remaining, 102400) bytes, so 250000 bytes gives pieces of
                // 102400, 102400 and 45200.
                while (len > 0) {
                    if (len > 102400) {
                        len = 102400;
                    }
                    byte[] chunk = new byte[len];
                    System.arraycopy(data, offset, chunk, 0, len);
                    chunks.add(chunk);
                    offset += len;
                    len = data.length - offset;
                }
            }
        }
        return chunks;
    }

    public static byte[] join(List<byte[]> chunks) {
        if (null == chunks || chunks.size() == 0) {
            return new byte[0];
        }

        // Sizes are summed first so the result is allocated once; every element of the list must
        // be non-null.
        int len = 0;
        for (byte[] b : chunks) {
            len += b.length;
        }

        byte[] data = new byte[len];
        int index = 0;
        for (byte[] b : chunks) {
            len = b.length;
            System.arraycopy(b, 0, data, index, len);
            index += len;
        }
        return data;
    }

}
