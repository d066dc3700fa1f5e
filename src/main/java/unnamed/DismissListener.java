package unnamed;

/**
 * Told after a TTDialogFragment has been dismissed.
 */
public interface DismissListener {
    void onDismiss();
}
