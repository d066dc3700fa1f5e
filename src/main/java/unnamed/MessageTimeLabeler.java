/*
 * Assigns relative-date labels to positions in a chat message list. The first message gets one, as
 * does any message more than timeGapLimit away from the last labelled time. update rebuilds the
 * labels for a new list, and getLabel returns null for unlabelled positions.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageTimeLabeler {
    Context context;
    int timeGapLimit;
    SparseArray<String> labels = new SparseArray<>();
    Set<String> shownKeys = new HashSet<>();
    /**
     * Time of the last labelled message; kept across rebuilds, though position 0 of a non-empty
     * list is labelled regardless.
     */
    int lastTimestamp = 0;
    SparseArray<ChatMessage> itemsById = new SparseArray<>();

    public MessageTimeLabeler(Context context, List<ChatMessage> items, int timeGapLimit) {
        this.context = context;
        this.timeGapLimit = timeGapLimit;
        buildLabels(items, timeGapLimit);
    }

    private void buildLabels(List<ChatMessage> items, int timeGapLimit) {
        labels.clear();
        for (int i = 0; i < items.size(); i ++) {
            ChatMessage message = items.get(i);
            // itemsById holds only the first message of the previous build, so on update a message
            // with that contentIndex is labelled whatever the gap.
            if (itemsById.get(message.contentIndex) != null) {
                String relativeDate = TimeUtils.formatRelativeDate(context, Long.valueOf(message.contentIndexExtra) * 1000, false).toString();
                labels.put(i, relativeDate);
                lastTimestamp = message.contentIndexExtra;
            }
            maybeLabel(message, i, timeGapLimit);
        }
        if (items.size() > 0) {
            itemsById.put(items.get(0).contentIndex, items.get(0));
        }
    }

    private void maybeLabel(ChatMessage message, int i, int timeGapLimit) {
        // Example with limit 300 and times 1000, 1200, 1600: position 0 labels 1000; 1200 is 200
        // away and gets no label; 1600 is 600 from 1000 and is labelled.
        int timeGap = Math.abs(lastTimestamp - message.contentIndexExtra);
        if (i == 0 || timeGap > timeGapLimit) {
            String relativeDate = TimeUtils.formatRelativeDate(context, Long.valueOf(message.contentIndexExtra) * 1000, false)
                                           .toString();
            labels.put(i, relativeDate);
            lastTimestamp = message.contentIndexExtra;
        }
    }

    public void update(List<ChatMessage> items) {
        buildLabels(items, timeGapLimit);
    }

    public String getLabel(int position) {
        return labels.get(position);
    }
}
