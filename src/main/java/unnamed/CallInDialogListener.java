package unnamed;

/**
 * Told when the call-in dialog goes away.
 */
public interface CallInDialogListener {
    void onDismiss();
}
