package unnamed;

/**
 * Told by GamesFragment when the games panel is done with and should close.
 */
public interface TeamVoiceRoomCallback {
    void onFinish();
}
