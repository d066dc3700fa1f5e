package unnamed;

/**
 * Called when recording has started.
 */
public interface RecordStartListener {
    void onStart();
}
