package unnamed;

/**
 * Told by CustomKeyboardLayout when the space kept for the soft keyboard appears or goes.
 */
public interface SizeCallback {
    void onShow();

    void onHide();
}
