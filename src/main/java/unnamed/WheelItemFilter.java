package unnamed;

/**
 * The run of item indexes a wheel keeps views for: count items from first on. Indexes may be
 * negative or past the item count, for the empty rows above and below a non-cyclic wheel.
 */
public class WheelItemFilter {
    private int first;
    private int count;

    /**
     * An empty run, which keeps no item visible.
     */
    public WheelItemFilter() {
        this(0, 0);
    }

    public WheelItemFilter(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean isItemVisible(int index) {
        return index >= first && index <= getLast();
    }
}
