package unnamed;

/**
 * Told after a dialog has been dismissed.
 */
public interface DismissCallback {
    void onDismissed();
}
