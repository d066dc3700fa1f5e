package unnamed;

/**
 * How a voice recording ended.
 */
public enum RecordStatus {
    CANCELLED, TOO_SHORT, TOO_LONG, DONE
}
