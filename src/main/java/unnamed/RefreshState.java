/*
 * Pull-to-refresh states, each with a fixed integer code from 0 to 6.
 */
package unnamed;

public enum RefreshState {
    RESET(0),
    PULL_TO_REFRESH(1),
    RELEASE_TO_REFRESH(2),
    REFRESHING(3),
    PULL_TO_REPEATED(4),
    RELEASE_TO_REPEATED(5),
    REPEATED(6);

    private int value;

    /**
     * Finds the state by a linear search on its code. Any code outside 0..6, such as 9, returns
     * RESET.
     */
    public static RefreshState fromValue(int value) {
        RefreshState[] values = values();
        for (RefreshState e : values) {
            if (value == e.getValue()) {
                return e;
            }
        }
        return RESET;
    }

    private RefreshState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
