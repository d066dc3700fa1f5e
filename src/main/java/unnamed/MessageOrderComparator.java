/*
 * Orders official chat messages for SimpleOfficialMessageFragment by contentIndexExtra, highest
 * first.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

import java.util.Comparator;

public class MessageOrderComparator implements Comparator {
    final SimpleOfficialMessageFragment fragment;

    public MessageOrderComparator(SimpleOfficialMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        // This is a raw Comparator: both arguments are cast to ChatMessage, so any other type
        // throws ClassCastException.
        return compareDescending((ChatMessage) first, (ChatMessage) second);
    }

    // Higher contentIndexExtra sorts first.
    public int compareDescending(ChatMessage first, ChatMessage second) {
        // Comparing 5 against 3 returns -1, so 5 comes first; equal values return 0.
        return first.contentIndexExtra < second.contentIndexExtra ? 1
                : (first.contentIndexExtra > second.contentIndexExtra ? -1 : 0);
    }

}
