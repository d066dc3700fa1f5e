/*
 * Pull-to-refresh modes, each with a fixed integer code from 0 to 4.
 */
package unnamed;

public enum PullMode {
    DISABLE(0),
    PREPARED(1),
    NORMAL(2),
    REPEATED(3),
    END(4);

    private int value;

    private PullMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Finds the mode by a linear search on its code. Any unknown code, such as 7 or -1, returns
     * DISABLE instead of throwing.
     */
    public static PullMode fromValue(int value) {
        PullMode[] values = values();
        for (PullMode e : values) {
            if (value == e.getValue()) {
                return e;
            }
        }
        return DISABLE;
    }
}
