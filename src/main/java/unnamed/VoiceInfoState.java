package unnamed;

/**
 * Where a finished voice recording stands: it waits for the recorder's finish report.
 */
public enum VoiceInfoState {
    WAITING_FINISH
}
