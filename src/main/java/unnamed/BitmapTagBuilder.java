/*
 * Builds a tag string from mainCategory, a colon and an encoded bitmap. The bitmap has one bit per
 * comma-separated entry of tag, and a bit is set when that entry is a key of categorySet. Bits
 * fill each byte from the high bit down, so entry i lands in byte i/8 under mask 0x80 >> (i % 8).
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class BitmapTagBuilder {

    public static String buildBitmapTag(final Map<String, Integer> categorySet, final String tag, final String mainCategory) {
        // With no main category the result is empty; every later early return still yields the
        // "mainCategory:" prefix.
        if (mainCategory == null || mainCategory.length() <= 0) {
            return "";
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(mainCategory + ":");
        if (tag == null || tag.length() <= 0) {
            return tagBuilder.toString();
        }
        final String[] tagList = tag.split(",");
        if (tagList == null || tagList.length <= 0) {
            return tagBuilder.toString();
        }
        if (categorySet == null || categorySet.size() <= 0) {
            return tagBuilder.toString();
        }
        Set<String> categoryList = categorySet.keySet();
        if (categoryList == null || categoryList.size() <= 0) {
            return tagBuilder.toString();
        }
        // Any failure while building or encoding is swallowed, and only the prefix is returned.
        try {
            // The size is length/8 + 1, so 8 entries take two bytes; for "a,b,c" with key b, index
            // 1 gives 0x80 >> 1 = 0x40 in byte 0.
            byte[] bitmap = new byte[tagList.length / 8 + 1];
            for (int i = 0; i < bitmap.length; i++) {
                bitmap[i] = 0x0;
            }
            int index = 0;
            int r = 0;
            int v = 0;
            for (String t : tagList) {
                int s = index / 8;
                v = bitmap[s];
                if (categoryList.contains(t)) {
                    r = 0x0080 >> (index % 8);
                    v |= r;
                }
                bitmap[s] = (byte) (v & 0xFF);
                index += 1;
            }
            String encodedBitmap = ByteEncoder.encode(bitmap);
            tagBuilder.append(encodedBitmap);
        } catch (Throwable e) {
        }
        return tagBuilder.toString();
    }

}
