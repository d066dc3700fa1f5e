package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

import java.util.Comparator;

/**
 * Orders ChatMessage objects by contentIndexExtra. It uses the raw Comparator type, so elements of
 * any other type make compare throw a ClassCastException.
 */
public class MessageOrderComparator implements Comparator {
    final SimpleOfficialMessageFragment fragment;

    public MessageOrderComparator(SimpleOfficialMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareDescending((ChatMessage) obj, (ChatMessage) obj2);
    }

    // Higher contentIndexExtra sorts first.
    public int compareDescending(ChatMessage chatMessage, ChatMessage chatMessage2) {
        return chatMessage.contentIndexExtra < chatMessage2.contentIndexExtra ? 1
                : (chatMessage.contentIndexExtra > chatMessage2.contentIndexExtra ? -1 : 0);
    }

}
