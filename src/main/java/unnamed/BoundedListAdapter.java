/*
 * List adapter base that keeps items in a linked list capped at 5000 entries: appending drops the
 * oldest entries from the head, prepending drops entries from the tail. headCount and tailCount
 * track those shifts; getRelativePosition measures a position against headCount, and getTailCount
 * floors tailCount at zero. clearItems resets both counters, while setItems replaces the items and
 * leaves the counters unchanged.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BoundedListAdapter<T> extends BaseAdapter {
    protected List<T> items = new LinkedList<T>();

    private int tailCount = 0;
    private int headCount = 0;

    private final int maxSize = 5000;

    public void clearItems() {
        tailCount = 0;
        headCount = 0;
        items.clear();
    }

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void appendItems(List<T> list) {
        if (list == null) {
            return;
        }
        // drop items from the head when the list would grow beyond maxSize
        int adjustment = items.size() + list.size() - maxSize;
        // Example: 100 items plus a 6000-item list gives 1100; all 100 items are dropped, 1000
        // remains, and only the last 5000 new items are added. headCount still grows by the full
        // 1100.
        if (adjustment > 0) {
            headCount += adjustment;
            while (adjustment > 0 && !items.isEmpty()) {
                items.remove(0);
                adjustment--;
            }
        }

        items.addAll(adjustment > 0 ? list.subList(adjustment, list.size()) : list);
        tailCount += list.size();
    }

    public void prependItems(List<T> list) {
        if (list == null) {
            return;
        }
        // drop items from the tail when the list would grow beyond maxSize
        int adjustment = items.size() + list.size() - maxSize;
        if (adjustment > 0) {
            tailCount -= adjustment;
            while (adjustment > 0) {
                int offset = items.size() - 1;
                // Passing an int selects remove(int index), taking the last element.
                items.remove(offset);
                adjustment--;
            }
        }

        headCount -= list.size();
        tailCount += list.size();
        if (headCount < 0) headCount = 0;
        items.addAll(0, list);
    }

    public int getRelativePosition(int itemPosition) {
        return headCount - itemPosition;
    }

    public int getTailCount() {
        return tailCount > 0 ? tailCount : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
