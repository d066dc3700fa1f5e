package unnamed;

/**
 * Told by TeamVoiceQuitDialogFragment when the user confirms leaving the voice room.
 */
public interface TeamVoiceJoinCallback {
    void onConfirmQuit();
}
