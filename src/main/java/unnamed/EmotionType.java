package unnamed;

/**
 * Faces the empty views show with their tips; the value is the face's drawable.
 */
public enum EmotionType {
    SAD(R.drawable.default_cry);

    private final int resId;

    EmotionType(int resId) {
        this.resId = resId;
    }

    public int getValue() {
        return resId;
    }

    public int getResId() {
        return resId;
    }
}
