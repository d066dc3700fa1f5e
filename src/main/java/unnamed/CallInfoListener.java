package unnamed;

/**
 * Told by CallInfoPanel when the user leaves the voice room from it.
 */
public interface CallInfoListener {
    void onLeave();
}
