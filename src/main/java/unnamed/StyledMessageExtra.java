/*
 * Cache entry pairing an Android SpannableString with an index, storable through
 * ChatMessage.putExtra.
 */
package unnamed;

import android.text.SpannableString;

public class StyledMessageExtra extends MessageCacheEntry {
    public SpannableString styledText = null;
    public int extraIndex = 0;
}
